/*
 * Float and int helpers for Euclidean distance, rounding and summing; BorderLocator uses distance
 * and round to sample lines.
 */
package app.detector;

/**
 * 算数工具类
 *
 */
public final class MathUtils {

  /**
   * 两点间的距离
   */
  public static float distance(float aX, float aY, float bX, float bY) {
    double xDiff = aX - bX;
    double yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * 两点间的距离
   */
  public static float distance(int aX, int aY, int bX, int bY) {
    double xDiff = aX - bX;
    double yDiff = aY - bY;
    return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
  }

  /**
   * 四舍五入到int类型
   */
  public static int round(float d) {
    // Adds a half with the sign of d and truncates toward zero, so halves round away from zero:
    // 2.5 gives 3, -2.5 gives -3 and 2.4 gives 2.
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }

  /**
   * 求和
   */
  public static int sum(int[] array) {
    // An empty array gives 0, and a total past the int range wraps around silently.
    int count = 0;
    for (int a : array) {
      count += a;
    }
    return count;
  }

}
