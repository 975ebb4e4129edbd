package com.eightbitlab.rxbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stands in for the RxBus (com.eightbitlab:rxbus, the Kotlin object Bus; not served), under the
 * name the tree calls: q(event) is its send(event), handing the event to every observer at once.
 */
public final class b_2 {
    public static final b_2 INSTANCE = new b_2();
    private final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();

    public void q(Object event) {
        for (Consumer<Object> observer : observers) {
            observer.accept(event);
        }
    }

    public void observe(Consumer<Object> observer) {
        observers.add(observer);
    }

    public void unregister(Consumer<Object> observer) {
        observers.remove(observer);
    }
}
