package garteto.util;

import android.webkit.WebView;

/**
 * Runnable that loads a URL (a page or a page's script call) into a WebView on the main thread, for the page
 * bridges and worker threads, as a WebView may only be used from the thread that made it.
 */
public class LoadUrlTask implements Runnable
{
	private final WebView webView;
	private final String url;

	public LoadUrlTask(final WebView webView, final String url)
	{
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run()
	{
		webView.loadUrl(url);
	}
}
