/*
 * Finds the four corners of a dark region in a BinaryImage, starting from a small square around a
 * chosen point. The constructor fixes that square and rejects it unless it lies fully inside the
 * image. detect then pushes the square's sides outward with hasBlackRun until no side's edge line
 * holds a black pixel. Next it walks diagonal segments inward from each corner with findBlackPoint
 * to reach the first black pixel, and passes the four hits to expandCorners, which moves each one
 * by a pixel. A side reaching the image edge, or a corner search that finds nothing, ends in
 * DetectionException.
 */
package app.detector;

import bitmap.BinaryImage;
import scan.DetectionException;
import scan.Point;

/**
 *
 * 在binary图像中，确定二维码的边界线
 */
public final class BorderLocator {

  public final BinaryImage image;

  public final int height;
  public final int width;

  /**
   * 左边界线
   */
  public final int left;
  /**
   * 右边界线
   */
  public final int right;
  /**
   * 上边界线
   */
  public final int top;
  /**
   * 下边界线
   */
  public final int bottom;

  /**
   * 构造函数 默认的边界线宽度为10 中心点为图片的中心
   */
  public BorderLocator(BinaryImage image) throws DetectionException {
    // With a 100x80 image this gives a square from 45 to 55 across and 35 to 45 down, centred on
    // pixel (50, 40).
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * @param width 边框的宽度
   * @param midX  边框的中心点的横坐标
   * @param midY  边框的中心点的纵坐标
   */
  public BorderLocator(BinaryImage image, int width, int midX, int midY) throws DetectionException {
    this.image = image;

    this.height = image.getHeight();
    this.width = image.getWidth();

    // Integer division, so widths 10 and 11 both give 5; with midX 50 that makes left 45 and right
    // 55, an 11-pixel span counting both ends.
    int halfWidth = width / 2;
    this.left = midX - halfWidth;
    this.right = midX + halfWidth;
    this.top = midY - halfWidth;
    this.bottom = midY + halfWidth;

    // Right and bottom must stay strictly below the image size because they are used as pixel
    // coordinates, while a side lying exactly on 0 is still accepted.
    if (this.top < 0 || this.left < 0 || this.bottom >= this.height || this.right >= this.width) {
      throw DetectionException.getInstance();
    }
  }

  /**
   * 在初步完成边框内，进行更近一步的处理
   */
  public final Point[] expandCorners(Point topLeft,
                                            Point topRight,
                                            Point bottomRight,
                                            Point bottomLeft) {
    float tlX = topLeft.getX();
    float tlY = topLeft.getY();
    float trX = topRight.getX();
    float trY = topRight.getY();
    float brX = bottomRight.getX();
    float brY = bottomRight.getY();
    float blX = bottomLeft.getX();
    float blY = bottomLeft.getY();

    // Picks one of two offset patterns by whether the first point lies left of the image's
    // horizontal middle; with width 100, x 49.9 takes the first branch and 50 the second. Each
    // output point moves one pixel on each axis, and the array lists points built from the fourth,
    // second, third and first arguments in that order.
    if (tlX < this.width / 2.0f) {
      return new Point[]{
          new Point(blX - 1, blY + 1),
          new Point(trX + 1, trY + 1),
          new Point(brX - 1, brY - 1),
          new Point(tlX + 1, tlY - 1),};
    } else {
      return new Point[]{
          new Point(blX + 1, blY + 1),
          new Point(trX + 1, trY - 1),
          new Point(brX - 1, brY + 1),
          new Point(tlX - 1, tlY - 1),};
    }
  }

  /**
   * 判断范围内是否有黑色区域
   *
   * @param isVertical 为true时在纵坐标为sharedCoord的行上横向扫描，为false时在横坐标为sharedCoord的列上纵向扫描
   */
  public final boolean hasBlackRun(int start, int end, int sharedCoord, boolean isVertical) {
    // Both bounds are inclusive, so start equal to end checks one pixel and start above end checks
    // none and returns false. With isVertical true the loop index goes to isBlack first and
    // sharedCoord second; with false the order is reversed.
    if (isVertical) {
      for (int y = start; y <= end; y++) {
        if (this.image.isBlack(y, sharedCoord)) {
          return true;
        }
      }
    } else {
      for (int x = start; x <= end; x++) {
        if (this.image.isBlack(sharedCoord, x)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 查找四个角
   */
  public Point[] detect() throws DetectionException {

    // Works on local copies, so the fields keep the starting square and a later call to detect
    // begins from the same place.
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;

    // Each flag stays false until its side has met black once; until then the side keeps moving
    // across empty lines, so a square that starts in white space travels outward until it meets
    // black or the image edge.
    boolean leftInit = false;
    boolean rightInit = false;
    boolean topInit = false;
    boolean bottomInit = false;
    // 边界超出图像范围
    boolean sizeExceeded = false;
    boolean found = true;

    // Repeats whole right, down, left, up passes while any side grew in the last pass, because
    // widening one side can bring new black pixels into the lines the other sides check.
    while (found) {
      found = false;

      boolean containsBlack = true;
      /**
       * 不断的向右边移动 一次移动一个像素 直到该列不再有黑点或到达图像的右边界
       */
      while ((containsBlack || !rightInit) && right < this.width) {
        // Checks the column at x = right from top to bottom inclusive; black there means the
        // region reaches past right, so that side moves one more pixel out.
        containsBlack = hasBlackRun(top, bottom, right, false);
        if (containsBlack) {
          right++;
          rightInit = true;
          found = true;
        } else if (!rightInit) {
          right++;
        }
      }

      // Reaching the edge means the region could not be closed inside the image, so the passes
      // stop and the check after the loop throws.
      if (right >= this.width) {
        sizeExceeded = true;
        break;
      }

      /**
       * 不断的向下边移动 一次移动一个像素 直到该行不再有黑点或到达图像的下边界
       */
      containsBlack = true;
      while ((containsBlack || !bottomInit) && bottom < this.height) {
        containsBlack = hasBlackRun(left, right, bottom, true);
        if (containsBlack) {
          bottom++;
          bottomInit = true;
          found = true;
        } else if (!bottomInit) {
          bottom++;
        }
      }

      if (bottom >= this.height) {
        sizeExceeded = true;
        break;
      }

      /**
       * 不断的向左边移动 一次移动一个像素 直到该列不再有黑点或到达图像的左边界
       */
      containsBlack = true;
      // Left and top move toward zero, so their loops test against 0 and a value of -1 marks that
      // the edge was passed.
      while ((containsBlack || !leftInit) && left >= 0) {
        containsBlack = hasBlackRun(top, bottom, left, false);
        if (containsBlack) {
          left--;
          leftInit = true;
          found = true;
        } else if (!leftInit) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      /**
       * 不断的向上边移动 一次移动一个像素 直到该行不再有黑点或到达图像的上边界
       */
      containsBlack = true;
      while ((containsBlack || !topInit) && top >= 0) {
        containsBlack = hasBlackRun(left, right, top, true);
        if (containsBlack) {
          top--;
          found = true;
          topInit = true;
        } else if (!topInit) {
          top--;
        }
      }

      if (top < 0) {
        sizeExceeded = true;
        break;
      }
    }

    if (sizeExceeded) {
      throw DetectionException.getInstance();
    }

    /**
     * 在前面的步骤，已经确定了边界范围，在下面的分析里，需要对边界范围做进一步的识别和定位
     *
     * 从(left, bottom)角沿对角线向内寻找第一个黑点
     */
    int maxSize = right - left;

    // Attempt i samples a segment that cuts off the corner i pixels along both edges, so a larger
    // i sweeps further inward; if no black appears before the box width right - left is reached,
    // the corner counts as missing.
    Point topRight = null;
    for (int i = 1; i < maxSize; i++) {
      // For i = 3 the segment runs from (left, bottom - 3) to (left + 3, bottom).
      topRight = findBlackPoint(left, bottom - i, left + i, bottom);
      if (topRight != null) {
        break;
      }
    }

    if (topRight == null) {
      throw DetectionException.getInstance();
    }

    /**
     * 从(left, top)角沿对角线向内寻找第一个黑点
     */
    Point topLeft = null;
    for (int i = 1; i < maxSize; i++) {
      topLeft = findBlackPoint(left, top + i, left + i, top);
      if (topLeft != null) {
        break;
      }
    }

    if (topLeft == null) {
      throw DetectionException.getInstance();
    }

    /**
     * 从(right, top)角沿对角线向内寻找第一个黑点
     */
    Point bottomLeft = null;
    for (int i = 1; i < maxSize; i++) {
      bottomLeft = findBlackPoint(right, top + i, right - i, top);
      if (bottomLeft != null) {
        break;
      }
    }

    if (bottomLeft == null) {
      throw DetectionException.getInstance();
    }

    /**
     * 从(right, bottom)角沿对角线向内寻找第一个黑点
     */
    Point bottomRight = null;
    for (int i = 1; i < maxSize; i++) {
      bottomRight = findBlackPoint(right, bottom - i, right - i, bottom);
      if (bottomRight != null) {
        break;
      }
    }

    if (bottomRight == null) {
      throw DetectionException.getInstance();
    }

    // Because of this argument order, the point that expandCorners tests against the image middle
    // is the hit from the (right, bottom) corner.
    return this.expandCorners(bottomRight, topRight, bottomLeft, topLeft);
  }

  public final Point findBlackPoint(float p1X, float p1Y, float p2X, float p2Y) {

    // Samples steps points, where steps is the segment length rounded, starting at p1 and stopping
    // one step short of p2. From (0, 2) to (3, 5) the length is about 4.24, so steps is 4 and each
    // step adds 0.75 to both coordinates; the samples round to (0,2), (1,3), (2,4) and (2,4)
    // again.
    int steps = MathUtils.round(MathUtils.distance(p1X, p1Y, p2X, p2Y));
    float stepX = (p2X - p1X) / steps;
    float stepY = (p2Y - p1Y) / steps;

    // If p1 and p2 lie under half a pixel apart, steps is 0; the divisions above then give
    // infinity or NaN without an error, the loop never runs, and null is returned.
    for (int i = 0; i < steps; i++) {
      int x = MathUtils.round(p1X + i * stepX);
      int y = MathUtils.round(p1Y + i * stepY);
      // Coordinates go to isBlack here in (x, y) order, and the returned Point carries the rounded
      // integer position.
      if (this.image.isBlack(x, y)) {
        return new Point(x, y);
      }
    }
    return null;
  }

}
