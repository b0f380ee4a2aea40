/*
 * Checks the SVG parsers against small inline documents: SvgParser for the outline of a named
 * group and the page size, and VectorParser for converting physical units and placing gradient
 * fills. SvgParser exposes its results through static fields, so each assertion reads what the
 * parse call just before it left behind.
 */
package garteto.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgParserTest
{
	private static InputStream svg(final String body)
	{
		// Every body sits inside a 200 by 100 root, which the frame test expects back as the
		// parsed size.
		return new ByteArrayInputStream(("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">"
				+ body + "</svg>").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void outlineAndSizeOfAFrame()
	{
		new SvgParser().parse(svg("<rect x=\"0\" y=\"0\" width=\"200\" height=\"100\"/>"
				+ "<g id=\"isFrame\" transform=\"translate(10,5)\"><path d=\"M10 20 h100 v50 h-100 z\"/></g>"), "isFrame");

		// These are static fields, so they hold only the latest parse; a parse from another test
		// run in between would replace them.
		assertEquals(200, SvgParser.parsedWidth);
		assertEquals(100, SvgParser.parsedHeight);
		final RectF bounds = new RectF();
		SvgParser.parsedPath.computeBounds(bounds, true);
		// The path spans (10,20) to (110,70), and the group's translate(10,5) moves it to (20,25)
		// to (120,75), so the group transform must be applied to the path.
		assertEquals(new RectF(20, 25, 120, 75), bounds);
	}

	@Test
	public void sizeInMillimetresIsInPixels()
	{
		final VectorDocument document = new VectorDocument();
		new VectorParser().parse(new ByteArrayInputStream(("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"50.8mm\" height=\"1in\""
				+ " viewBox=\"0 0 50.8 25.4\"><rect width=\"50.8\" height=\"25.4\"/></svg>").getBytes(StandardCharsets.UTF_8)), document);

		// 50.8 mm is 2 inches and 1 inch is 96 px, so the page comes out 192 by 96 at 96 px per
		// inch, whatever the viewBox numbers are.
		assertEquals(192, document.getWidth());
		assertEquals(96, document.getHeight());
	}

	@Test
	public void gradientFillIsPlacedForItsShape()
	{
		final VectorDocument document = new VectorDocument();
		new VectorParser().parse(svg("<defs><linearGradient id=\"g\" x1=\"0\" y1=\"0\" x2=\"1\" y2=\"0\">"
				+ "<stop offset=\"0\" stop-color=\"#ff0000\"/><stop offset=\"1\" stop-color=\"#0000ff\"/></linearGradient></defs>"
				+ "<circle cx=\"50\" cy=\"50\" r=\"40\" fill=\"url(#g)\"/>"), document);

		assertEquals(1, document.getPathGroups().size());
		final Gradient gradient = document.getGradient(document.getPathGroups().get(0).getShaderName());
		// The stop colours come back as opaque ARGB, with alpha 0xff added to each #rrggbb value.
		assertArrayEquals(new int[] { 0xffff0000, 0xff0000ff }, gradient.colors);
		assertTrue(gradient.x2 > gradient.x1);
	}
}
