package fensaro.laosmanager.utils;

/**
 * Single-method callback that hands implementers a string tag.
 */
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);

}
