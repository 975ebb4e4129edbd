// Stand-in (small working replacement) for DSBridge's wendu.dsbridge.CompletionHandler: answers an asynchronous JS call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
