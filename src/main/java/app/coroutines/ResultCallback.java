/*
 * Adapts two callbacks to Function1 by kind. Kind 0 forwards the owner, the stored runnable and
 * the Throwable it is invoked with to HandlerContext.g, and returns that result. Any other kind
 * treats its input as the outcome of a JavaScript prompt, settles the stored JsPromptResult from
 * it and returns null.
 */
package app.coroutines;

import android.webkit.JsPromptResult;

import io.flutter.plugins.webviewflutter.ProxyApiRegistrar;
import io.flutter.plugins.webviewflutter.ResultCompat;
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1;

public final class ResultCallback implements Function1 {
  public final int kind;
  public final Object owner;
  public final Object argument;

  public ResultCallback(int kind, Object owner, Object argument) {
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

	@Override
  public final Object invoke(Object p1) {
    switch (kind) {
      default: 
        WebChromeClientProxyApi.WebChromeClientImpl webChromeClientImpl = (WebChromeClientProxyApi.WebChromeClientImpl) owner;
        JsPromptResult promptResult = (JsPromptResult) argument;
        ResultCompat result = (ResultCompat) p1;
        int unused = WebChromeClientProxyApi.WebChromeClientImpl.h;
        // A set d flag marks a failure. The error in c must be non-null, or requireNonNull throws
        // NullPointerException, and it goes to ProxyApiRegistrar.F while neither confirm nor
        // cancel is called on the prompt.
        if (result.d) {
          ProxyApiRegistrar proxyApiRegistrar = webChromeClientImpl.b.a;
          Throwable error = result.c;
          Objects.requireNonNull(error);
          ProxyApiRegistrar.F(error);
        } else {
          String value = (String) result.b;
          // A non-null string confirms the prompt with that text; a null value cancels it.
          if (value != null) {
            promptResult.confirm(value);
          } else {
            promptResult.cancel();
          }
        }
        return null;
      case 0:
        return HandlerContext.g((HandlerContext) owner, (HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1) argument, (Throwable) p1);
    }
  }
}
