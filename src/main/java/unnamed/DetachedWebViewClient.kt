package unnamed

import android.webkit.WebViewClient

/** A plain WebViewClient that holds no reference to the activity. */
class DetachedWebViewClient : WebViewClient()
