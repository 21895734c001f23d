package app.listener;

/**
 * 字符串回调。<br/>
 * String callback.
 */
public interface StringCallback {

    /**
     * 返回结果。<br/>
     * Receives the result string.
     *
     * @param data 结果字符串 / the result string
     */
    void onResult(String data);
}
