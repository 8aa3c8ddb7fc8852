/*
 * Callback contract whose single method receives a string tag each time it is invoked.
 */
package com.torvolin.bodyscan.ui.webview;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
