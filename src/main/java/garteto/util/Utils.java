package garteto.util;

import android.content.Context;

import java.util.List;

/** A short toast (see ToastUtils), and the thumbnail page of the photo pickers. */
public final class Utils
{
	private Utils()
	{
	}

	public static void showToast(final Context context, final String text)
	{
		ToastUtils.showToast(context, text);
	}

	public static void showToast(final Context context, final int resId)
	{
		ToastUtils.showToast(context, resId);
	}

	/**
	 * A page of 75 px thumbnails, one per URL; a tap calls the page's bridge as obj.myAction(index).
	 * emptyText, when not null, is shown for an empty list.
	 */
	public static String thumbnailGridHtml(final List<String> thumbnailUrls, final String emptyText)
	{
		final StringBuilder sb = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" /></head>"
				+ "<body style=\"padding:0px\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"1\" topmargin=\"0\">");
		if (emptyText != null && thumbnailUrls.isEmpty())
		{
			sb.append("<p style=\"margin:15px\">").append(emptyText).append("</p>");
		}
		for (int i = 0; i < thumbnailUrls.size(); i++)
		{
			sb.append("<div style=\"width:75px;height:75px;float:left;background-color:#dce0eb;background-repeat:no-repeat;"
					+ "background-position:center center;border-right:solid 1px #fff;border-bottom:solid 1px #fff;background-image:url('")
					.append(cssUrl(thumbnailUrls.get(i))).append("');\" onclick=\"obj.myAction(").append(i).append(")\"></div>");
		}
		return sb.append("</body></html>").toString();
	}

	private static String cssUrl(final String url)
	{
		return String.valueOf(url).replace("&", "&amp;").replace("\"", "%22").replace("'", "%27")
				.replace("<", "%3C").replace(">", "%3E").replace("\\", "%5C");
	}
}
