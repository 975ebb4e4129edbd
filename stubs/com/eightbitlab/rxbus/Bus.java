// Stand-in for the RxBus (com.eightbitlab.rxbus, the Kotlin object Bus, reached from Java as Bus.INSTANCE):
// send(event) publishes an event to every subscriber observing its type.
package com.eightbitlab.rxbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Bus {
    public static final Bus INSTANCE = new Bus();

    private final List<Subscription<?>> subscriptions = new CopyOnWriteArrayList<>();

    private Bus() {
    }

    public void send(Object event) {
        for (Subscription<?> subscription : subscriptions) {
            subscription.deliver(event);
        }
    }

    /**
     * The library's observe takes only the type and returns an Observable, while this stub takes
     * the consumer and calls it straight from send.
     */
    public <T> void observe(Class<T> type, Consumer<? super T> subscriber) {
        subscriptions.add(new Subscription<>(type, subscriber));
    }

    public void unregister(Consumer<?> subscriber) {
        subscriptions.removeIf(s -> s.subscriber == subscriber);
    }

    private static final class Subscription<T> {
        final Class<T> type;
        final Consumer<? super T> subscriber;

        Subscription(Class<T> type, Consumer<? super T> subscriber) {
            this.type = type;
            this.subscriber = subscriber;
        }

        void deliver(Object event) {
            if (type.isInstance(event)) {
                subscriber.accept(type.cast(event));
            }
        }
    }
}
