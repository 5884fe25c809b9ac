package unnamed

import android.webkit.WebChromeClient

/** A plain WebChromeClient that holds no reference to the activity. */
class DetachedWebChromeClient : WebChromeClient()
