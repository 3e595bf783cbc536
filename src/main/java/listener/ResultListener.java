package listener;

/**
 * 异步请求结果（主线程回调）：成功时 onFinish 带上结果对象，失败时 onError。
 */
public interface ResultListener<T> {

    void onFinish(int code, String msg, T data);

    void onError(int code, String msg);
}
