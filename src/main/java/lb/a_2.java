package lb;

import eb.b_2;

import java.util.Map;

import mb.c_2;

import xa.d_2;
import xa.e_2;
import xa.h;
import xa.m_2;
import xa.o_2;
import xa.q_2;
import xa.r_2;
import xa.s_2;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class a_2 implements o_2 {

  /**
   * Shared empty array so results carry no result points.
   */
  public static final s_2[] b = new s_2[0];
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  public final c_2 a = new c_2();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws m_2 if a MaxiCode cannot be found
   */
  @Override
  public q_2 a(xa.c_2 image, Map<e_2,?> hints)
      throws m_2, d_2, h {
    b_2 bits = c(image.a());
    eb.e_2 decoderResult = a.b(bits, hints);
    q_2 result = new q_2(decoderResult.h(), decoderResult.e(), b, xa.a_2.MAXICODE);
    String ecLevel = decoderResult.b();
    // The level is attached only when the decoder reports one.
    if (ecLevel != null) {
      result.h(r_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public q_2 b(xa.c_2 image)
      throws m_2, d_2, h {
    return a(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  private static b_2 c(b_2 image) throws m_2 {
    int[] enclosingRectangle = image.g();
    // Without an enclosing rectangle there is nothing to sample, so this reports not found before
    // building the matrix.
    if (enclosingRectangle == null) {
      throw m_2.a();
    }

    // The rectangle array is read in the order left, top, width, height.
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    b_2 bits = new b_2(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Each row is sampled at its module centre. With height 330, row 0 reads top + 5 and row 1
      // reads top + 15, which keeps samples away from module edges.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are sampled half a module further right
        int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH, width - 1);
        if (image.e(ix, iy)) {
          bits.m(x, y);
        }
      }
    }
    return bits;
  }

}
