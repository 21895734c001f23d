// Stand-in for AgentWeb's WebChromeClient (io.github.justson:agentweb-core, not served here): the
// base of the screens' chrome clients.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
