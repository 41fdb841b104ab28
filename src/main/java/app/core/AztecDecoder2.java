/*
 * Finds a bullseye of alternating concentric square rings in a binary image, reads the orientation
 * and mode bits around it, and resamples the whole symbol into a square bit grid. decode first
 * finds four rough corners and averages them into a center, then repeats the search around that
 * center. It then steps outward ring by ring with findEdge, checking each ring with
 * transitionScore. The ring count picks the compact or full form; sampleBits reads the four sides,
 * and error-corrected mode codewords give layers and dataBlocks. getMatrixSize then sizes the
 * perspective-resampled grid. Each call overwrites centerLayers, compact, rotation, layers and
 * dataBlocks in that order.
 */
package app.core;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class AztecDecoder2 {
    /**
     * These are four 12-bit patterns, one per starting side. The packed orientation bits must
     * differ from one of them in at most two bits.
     */
    public static final int[] MODE_MASKS = new int[]{3808, 476, 2107, 1799};
    /**
     * This holds the number of rings stepped through from the center. decode accepts only 5 or 7.
     */
    public int centerLayers;
    public boolean compact;
    public int dataBlocks;
    public int layers;
    public final BitMatrix image;
    public int rotation;

    public AztecDecoder2(BitMatrix image) {
        this.image = image;
    }

    /**
     * Scales both diagonals of a quadrilateral about their midpoints. Each half-diagonal is
     * multiplied by numModules / depth, and the corner order is kept. For example, depth 7 and
     * numModules 10 push each corner 10/7 as far from its diagonal's midpoint. Needs at least four
     * corners and a nonzero depth.
     */
    public static ResultPoint[] expandCorners(ResultPoint[] corners, int depth, int numModules) {
        float expand = ((float) numModules) / (((float) depth) * 2.0f);
        float cx = (corners[0].getX() + corners[2].getX()) / 2.0f;
        float cy = (corners[0].getY() + corners[2].getY()) / 2.0f;
        float expandedX = (corners[0].getX() - corners[2].getX()) * expand;
        float expandedY2 = expand * (corners[0].getY() - corners[2].getY());
        ResultPoint resultData = new ResultPoint(cx + expandedX, cy + expandedY2);
        ResultPoint resultData2 = new ResultPoint(cx - expandedX, cy - expandedY2);
        float cx2 = (corners[1].getX() + corners[3].getX()) / 2.0f;
        float cy2 = (corners[1].getY() + corners[3].getY()) / 2.0f;
        float expandedX2 = (corners[1].getX() - corners[3].getX()) * expand;
        float expandedY3 = expand * (corners[1].getY() - corners[3].getY());
        ResultPoint resultData3 = new ResultPoint(cx2 + expandedX2, cy2 + expandedY3);
        ResultPoint resultData4 = new ResultPoint(cx2 - expandedX2, cy2 - expandedY3);
        return new ResultPoint[]{resultData, resultData3, resultData2, resultData4};
    }

    /**
     * Returns the resampled grid with its corners, or throws NotFoundException when no 5- or
     * 7-ring bullseye is found, a corner falls outside the image, or the mode bits cannot be
     * matched or corrected. isMirror swaps corners 0 and 2 before the sides are read.
     */
    public final AztecDetectorResult decode(boolean isMirror) throws NotFoundException {
        try {
            BitMatrix image = this.image;
            ResultPoint pointA;
            ResultPoint pointB;
            ResultPoint pointC;
            ResultPoint pointD;
            try {
                // The first pass uses the Detector with its default settings. Only its
                // NotFoundException falls back to the manual walk.
                ResultPoint[] cornerPoints = new WhiteRectangleDetector(image).detect();
                pointA = cornerPoints[0];
                pointB = cornerPoints[1];
                pointC = cornerPoints[2];
                pointD = cornerPoints[3];
            } catch (NotFoundException e) {
                // Walk diagonally outwards from the image center to find the corners
                int centerX = image.getWidth() / 2;
                int centerY = image.getHeight() / 2;
                // Each of the four walks starts just beyond a 7-pixel box around the center. It
                // moves diagonally until it leaves the image or meets a set pixel, then slides
                // along x and then along y over unset pixels. This gives one corner per quadrant:
                // A up-right, B down-right, C down-left, D up-left.
                int topY = centerY - 7;
                int rightX = centerX + 7 + 1;
                int x = rightX;
                int y = topY;
                while (true) {
                    y--;
                    if (!isInside(x, y) || image.get(x, y)) {
                        break;
                    }
                    x++;
                }
                int edgeX = x - 1;
                int edgeY = y + 1;
                for (; isInside(edgeX, edgeY) && !image.get(edgeX, edgeY); edgeX++) {}
                int cornerX = edgeX - 1;
                for (; isInside(cornerX, edgeY) && !image.get(cornerX, edgeY); edgeY--) {}
                pointA = new ResultPoint(cornerX, edgeY + 1);
                int bottomY = centerY + 7;
                int y2 = bottomY;
                while (true) {
                    y2++;
                    if (!isInside(rightX, y2) || image.get(rightX, y2)) {
                        break;
                    }
                    rightX++;
                }
                int edgeX2 = rightX - 1;
                int edgeY2 = y2 - 1;
                for (; isInside(edgeX2, edgeY2) && !image.get(edgeX2, edgeY2); edgeX2++) {}
                int cornerX2 = edgeX2 - 1;
                for (; isInside(cornerX2, edgeY2) && !image.get(cornerX2, edgeY2); edgeY2++) {}
                pointB = new ResultPoint(cornerX2, edgeY2 - 1);
                centerX -= 7;
                int leftX = centerX - 1;
                while (true) {
                    bottomY++;
                    if (!isInside(leftX, bottomY) || image.get(leftX, bottomY)) {
                        break;
                    }
                    leftX--;
                }
                int edgeX3 = leftX + 1;
                int edgeY3 = bottomY - 1;
                for (; isInside(edgeX3, edgeY3) && !image.get(edgeX3, edgeY3); edgeX3--) {}
                int cornerX3 = edgeX3 + 1;
                for (; isInside(cornerX3, edgeY3) && !image.get(cornerX3, edgeY3); edgeY3++) {}
                pointC = new ResultPoint(cornerX3, edgeY3 - 1);
                do {
                    centerX--;
                    topY--;
                } while (isInside(centerX, topY) && !image.get(centerX, topY));
                int edgeX4 = centerX + 1;
                int edgeY4 = topY + 1;
                for (; isInside(edgeX4, edgeY4) && !image.get(edgeX4, edgeY4); edgeX4--) {}
                int cornerX4 = edgeX4 + 1;
                for (; isInside(cornerX4, edgeY4) && !image.get(cornerX4, edgeY4); edgeY4--) {}
                pointD = new ResultPoint(cornerX4, edgeY4 + 1);
            }
            // The rounded mean of the rough corners seeds a second Detector run, called with 15
            // and this center.
            int centerX = MathUtils.round((pointA.getX() + pointD.getX() + pointB.getX() + pointC.getX()) / 4.0F);
            int centerY = MathUtils.round((pointA.getY() + pointD.getY() + pointB.getY() + pointC.getY()) / 4.0F);
            ResultPoint innerA;
            ResultPoint innerB;
            ResultPoint innerC;
            ResultPoint innerD;
            try {
                ResultPoint[] cornerPoints = new WhiteRectangleDetector(image, 15, centerX, centerY).detect();
                innerA = cornerPoints[0];
                innerB = cornerPoints[1];
                innerC = cornerPoints[2];
                innerD = cornerPoints[3];
            } catch (NotFoundException e) {
                // Same corner walk, starting from the estimated center
                int topY = centerY - 7;
                int rightX = centerX + 7 + 1;
                int x = rightX;
                int y = topY;
                while (true) {
                    y--;
                    if (!isInside(x, y) || image.get(x, y)) {
                        break;
                    }
                    x++;
                }
                int edgeX = x - 1;
                int edgeY = y + 1;
                for (; isInside(edgeX, edgeY) && !image.get(edgeX, edgeY); edgeX++) {}
                int cornerX = edgeX - 1;
                for (; isInside(cornerX, edgeY) && !image.get(cornerX, edgeY); edgeY--) {}
                innerA = new ResultPoint(cornerX, edgeY + 1);
                int bottomY = centerY + 7;
                int y2 = bottomY;
                while (true) {
                    y2++;
                    if (!isInside(rightX, y2) || image.get(rightX, y2)) {
                        break;
                    }
                    rightX++;
                }
                int edgeX2 = rightX - 1;
                int edgeY2 = y2 - 1;
                for (; isInside(edgeX2, edgeY2) && !image.get(edgeX2, edgeY2); edgeX2++) {}
                int cornerX2 = edgeX2 - 1;
                for (; isInside(cornerX2, edgeY2) && !image.get(cornerX2, edgeY2); edgeY2++) {}
                innerB = new ResultPoint(cornerX2, edgeY2 - 1);
                centerX -= 7;
                int leftX = centerX - 1;
                while (true) {
                    bottomY++;
                    if (!isInside(leftX, bottomY) || image.get(leftX, bottomY)) {
                        break;
                    }
                    leftX--;
                }
                int edgeX3 = leftX + 1;
                int edgeY3 = bottomY - 1;
                for (; isInside(edgeX3, edgeY3) && !image.get(edgeX3, edgeY3); edgeX3--) {}
                int cornerX3 = edgeX3 + 1;
                for (; isInside(cornerX3, edgeY3) && !image.get(cornerX3, edgeY3); edgeY3++) {}
                innerC = new ResultPoint(cornerX3, edgeY3 - 1);
                do {
                    centerX--;
                    topY--;
                } while (isInside(centerX, topY) && !image.get(centerX, topY));
                int edgeX4 = centerX + 1;
                int edgeY4 = topY + 1;
                for (; isInside(edgeX4, edgeY4) && !image.get(edgeX4, edgeY4); edgeX4--) {}
                int cornerX4 = edgeX4 + 1;
                for (; isInside(cornerX4, edgeY4) && !image.get(cornerX4, edgeY4); edgeY4--) {}
                innerD = new ResultPoint(cornerX4, edgeY4 + 1);
            }
            // All four ring corners start at the refined center point. centerColor true means the
            // first region searched is made of set pixels.
            int ringCenterX = MathUtils.round((innerA.getX() + innerD.getX() + innerB.getX() + innerC.getX()) / 4.0F);
            int ringCenterY = MathUtils.round((innerA.getY() + innerD.getY() + innerB.getY() + innerC.getY()) / 4.0F);
            BoundedPair pointInA = new BoundedPair(ringCenterX, ringCenterY, 5);
            this.centerLayers = 1;
            boolean centerColor = true;
            BoundedPair pointInB = pointInA;
            BoundedPair pointInC = pointInB;
            BoundedPair pointInD = pointInC;
            // Step outwards ring by ring while the rings stay square and uniformly colored
            while (this.centerLayers < 9) {
                // Each findEdge walks out of the current color region diagonally in its own
                // quadrant, so the Out points are the corners of the next ring.
                BoundedPair pointOutA = findEdge(pointInA, centerColor, 1, -1);
                BoundedPair pointOutB = findEdge(pointInB, centerColor, 1, 1);
                BoundedPair pointOutC = findEdge(pointInC, centerColor, -1, 1);
                BoundedPair pointOutD = findEdge(pointInD, centerColor, -1, -1);
                // Shape checks start only from the third ring.
                if (this.centerLayers > 2) {
                    double dx = pointOutD.value - pointOutA.value;
                    double dy = pointOutD.count - pointOutA.count;
                    float outerDistance = (float) Math.sqrt(dy * dy + dx * dx) * this.centerLayers;
                    double innerDx = pointInD.value - pointInA.value;
                    double innerDy = pointInD.count - pointInA.count;
                    // The outer and inner diagonals are scaled by n and n + 2, so a ratio of 1
                    // means the ring grew as expected. For example, with n = 3 and an inner
                    // diagonal of 30 px, an outer diagonal of 50 px gives 50 * 3 / (30 * 5) = 1,
                    // and anything outside 37.5 to 62.5 px stops the walk.
                    double ratio = outerDistance / ((float) Math.sqrt(innerDy * innerDy + innerDx * innerDx) * (this.centerLayers + 2));
                    if (ratio < 0.75 || ratio > 1.25) {
                        break;
                    }
                    // Each new corner is pulled 3 pixels back toward the center. The four edges of
                    // that smaller square must each be a uniform color, and all four must share
                    // the same color, or the walk stops.
                    BoundedPair pointOutAx = new BoundedPair(pointOutA.value - 3, pointOutA.count + 3, 5);
                    BoundedPair pointOutBx = new BoundedPair(pointOutB.value - 3, pointOutB.count - 3, 5);
                    BoundedPair pointOutCx = new BoundedPair(pointOutC.value + 3, pointOutC.count - 3, 5);
                    BoundedPair pointOutDx = new BoundedPair(pointOutD.value + 3, pointOutD.count + 3, 5);
                    int score = transitionScore(pointOutDx, pointOutAx);
                    if (score == 0 || transitionScore(pointOutAx, pointOutBx) != score
                            || transitionScore(pointOutBx, pointOutCx) != score
                            || transitionScore(pointOutCx, pointOutDx) != score) {
                        break;
                    }
                }
                // Rings alternate color, so the searched color flips each step and the new corners
                // become the inner ones.
                centerColor = !centerColor;
                this.centerLayers++;
                pointInD = pointOutD;
                pointInA = pointOutA;
                pointInB = pointOutB;
                pointInC = pointOutC;
            }
            // The loop ends after 9 rings or at the first failed check. Only a count of 5
            // (compact) or 7 (full) is accepted.
            int layerCount = this.centerLayers;
            if (layerCount != 5 && layerCount != 7) {
                throw NotFoundException.getNotFoundInstance();
            }
            this.compact = layerCount == 5;
            // Each corner moves half a pixel outward, from the last in-color pixel to the pixel's
            // outer corner.
            ResultPoint[] ringCorners = {
                    new ResultPoint(pointInA.value + 0.5F, pointInA.count - 0.5F),
                    new ResultPoint(pointInB.value + 0.5F, pointInB.count + 0.5F),
                    new ResultPoint(pointInC.value - 0.5F, pointInC.count + 0.5F),
                    new ResultPoint(pointInD.value - 0.5F, pointInD.count - 0.5F)};
            int ringSize = layerCount * 2;
            // ringSize is 10 or 14 modules. Scaling from a depth of ringSize - 3 to ringSize moves
            // the corners outward onto the square whose sides are sampled, for example by 10/7 in
            // compact form.
            ResultPoint[] corners = expandCorners(ringCorners, ringSize - 3, ringSize);
            if (isMirror) {
                ResultPoint temp = corners[0];
                corners[0] = corners[2];
                corners[2] = temp;
            }
            if (!isPointInside(corners[0]) || !isPointInside(corners[1]) || !isPointInside(corners[2]) || !isPointInside(corners[3])) {
                throw NotFoundException.getNotFoundInstance();
            }
            int[] sides = new int[4];
            int sideLength = this.centerLayers * 2;
            // Each side gives 10 or 14 bits read from one corner toward the next, with the first
            // sample in the highest bit.
            sides[0] = sampleBits(corners[0], corners[1], sideLength);
            sides[1] = sampleBits(corners[1], corners[2], sideLength);
            sides[2] = sampleBits(corners[2], corners[3], sideLength);
            sides[3] = sampleBits(corners[3], corners[0], sideLength);
            // Orientation marks: the first and last bit of each side
            int parameterData = 0;
            for (int i = 0; i < 4; i++) {
                int side = sides[i];
                // Three bits are taken from each side: the top two sampled bits, shifted up by
                // one, plus the lowest bit. Four sides give 12 bits. For example, a 10-bit side
                // 1100000001 gives 11 shifted to 110, plus 1, making 111.
                parameterData = (parameterData << 3) + ((side >> sideLength - 2 << 1) + (side & 1));
            }
            // The 12 bits are rotated right by one inside 12 bits. For example, 000000000011
            // becomes 100000000001.
            int shiftedData = ((parameterData & 1) << 11) + (parameterData >> 1);
            for (int shift = 0; shift < 4; shift++) {
                // The first mask within two differing bits wins. Its index becomes rotation, which
                // picks the side whose bits are read first.
                if (Integer.bitCount(MODE_MASKS[shift] ^ shiftedData) <= 2) {
                    this.rotation = shift;
                    long bits = 0L;
                    for (int i = 0; i < 4; i++) {
                        int side = sides[(this.rotation + i) % 4];
                        if (this.compact) {
                            // Compact sides keep bits 1 to 7, leaving out the lowest bit and the
                            // two orientation bits. Four sides give 28 bits, which makes 7
                            // codewords of 4 bits.
                            bits = (bits << 7) + (side >> 1 & 0x7f);
                        } else {
                            // Full sides keep bits 1 to 5 and 7 to 11, leaving out bits 0, 6, 12
                            // and 13. Four sides give 40 bits, which makes 10 codewords.
                            bits = (bits << 10) + ((side >> 2 & 0x3e0) + (side >> 1 & 0x1f));
                        }
                    }
                    int numCodewords;
                    int numDataCodewords;
                    if (this.compact) {
                        numCodewords = 7;
                        numDataCodewords = 2;
                    } else {
                        numCodewords = 10;
                        numDataCodewords = 4;
                    }
                    int numEccCodewords = numCodewords - numDataCodewords;
                    int[] codewords = new int[numCodewords];
                    // Codewords are filled from the last index back, so the first bits read end up
                    // in codewords[0].
                    for (int i = numCodewords - 1; i >= 0; i--) {
                        codewords[i] = (int) bits & 0xf;
                        bits >>= 4;
                    }
                    try {
                        // Check codewords are numCodewords minus numDataCodewords, over
                        // GenericGF.AZTEC_PARAM. A ReedSolomonException becomes NotFoundException, and
                        // the data codewords are then read back from the same array.
                        new ReedSolomonDecoder(GenericGF.AZTEC_PARAM).decode(codewords, numEccCodewords);
                    } catch (ReedSolomonException e) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    int dataSize = 0;
                    for (int i = 0; i < numDataCodewords; i++) {
                        dataSize = (dataSize << 4) + codewords[i];
                    }
                    int dataBlockBits;
                    if (this.compact) {
                        // The data codewords form an 8- or 16-bit value. In compact form its top 2
                        // bits plus 1 are the layers and its low 6 bits plus 1 are the data
                        // blocks. For example, 67 gives 2 layers and 4 blocks. In full form 5 and
                        // 11 bits are used.
                        this.layers = (dataSize >> 6) + 1;
                        dataBlockBits = dataSize & 0x3f;
                    } else {
                        this.layers = (dataSize >> 11) + 1;
                        dataBlockBits = dataSize & 0x7ff;
                    }
                    this.dataBlocks = dataBlockBits + 1;
                    int rotation = this.rotation;
                    // Corners are re-indexed by rotation so that topLeft is the corner the first
                    // read side started from.
                    ResultPoint topLeft = corners[rotation % 4];
                    ResultPoint topRight = corners[(rotation + 1) % 4];
                    ResultPoint bottomRight = corners[(rotation + 2) % 4];
                    ResultPoint bottomLeft = corners[(rotation + 3) % 4];
                    int matrixSize = getMatrixSize();
                    float half = matrixSize / 2.0F;
                    float centerSize = this.centerLayers;
                    // The center square spans half ± centerLayers in grid coordinates. For
                    // example, compact with 2 layers gives size 19, half 9.5, and a square from
                    // 4.5 to 14.5, which is 10 modules wide.
                    float low = half - centerSize;
                    float high = half + centerSize;
                    BitMatrix samples = GridSampler.getInstance().sampleGrid(image, matrixSize, matrixSize,
                            PerspectiveTransform.quadrilateralToQuadrilateral(low, low, high, low, high, high, low, high,
                                    topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(),
                                    bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY()));
                    // The returned corners are the bullseye corners scaled from 2 * centerLayers
                    // modules out to the full matrix size.
                    ResultPoint[] resultCorners = expandCorners(corners, this.centerLayers * 2, getMatrixSize());
                    return new AztecDetectorResult(samples, resultCorners, this.compact, this.dataBlocks, this.layers);
                }
            }
            throw NotFoundException.getNotFoundInstance();
        } catch (Throwable throwable) {
            // Every throwable, including NotFoundException, is rethrown unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Walks ceil(distance) one-pixel steps from "from" to "to", counting samples whose color
     * differs from the start pixel. The start pixel itself is not counted, but the end pixel is. A
     * ratio strictly between 0.1 and 0.9 gives 0, meaning mixed. Otherwise the result is 1 when
     * the line is mostly set and -1 when it is mostly unset. For example, a set start with 2 of 20
     * differing gives a ratio of 0.1, so the result is 1.
     */
    public final int transitionScore(BoundedPair from, BoundedPair to) {
        double dx = from.value - to.value;
        double dy = from.count - to.count;
        float size = (float) Math.sqrt(dy * dy + dx * dx);
        float stepX = (to.value - from.value) / size;
        float stepY = (to.count - from.count) / size;
        float ix = from.value;
        float iy = from.count;
        BitMatrix image = this.image;
        boolean color = image.get(from.value, from.count);
        int steps = (int) Math.ceil(size);
        int transitions = 0;
        for (int i = 0; i < steps; i++) {
            ix += stepX;
            iy += stepY;
            if (image.get(MathUtils.round(ix), MathUtils.round(iy)) != color) {
                transitions++;
            }
        }
        float errorRatio = transitions / size;
        if (errorRatio > 0.1F && errorRatio < 0.9F) {
            return 0;
        }
        if ((errorRatio <= 0.1F) == color) {
            return 1;
        }
        return -1;
    }

    /**
     * Compact is 4 * layers + 11, so 1 layer gives 15. Full is 4 * layers + 15, plus 2 for each
     * started group of 8 layers beyond 4. So 4 layers gives 31, 5 gives 37 and 12 gives 67.
     */
    public final int getMatrixSize() {
        if (this.compact) {
            return (this.layers * 4) + 11;
        }
        if (this.layers <= 4) {
            return (this.layers * 4) + 15;
        }
        return ((((this.layers - 4) / 8) + 1) * 2) + (this.layers * 4) + 15;
    }

    /**
     * The walk starts from the diagonal neighbour and steps diagonally while the color holds, then
     * backs up one step. It then slides along x and then along y to the farthest pixel of that
     * color, and returns the last in-color position.
     */
    public final BoundedPair findEdge(BoundedPair start, boolean color, int dx, int dy) {
        int x = start.value + dx;
        int y = start.count;
        while (true) {
            y += dy;
            if (!isInside(x, y) || this.image.get(x, y) != color) {
                break;
            }
            x += dx;
        }
        x -= dx;
        y -= dy;
        while (isInside(x, y) && this.image.get(x, y) == color) {
            x += dx;
        }
        x -= dx;
        while (isInside(x, y) && this.image.get(x, y) == color) {
            y += dy;
        }
        return new BoundedPair(x, y - dy, 5);
    }

    /**
     * Every image read in the walks is guarded by this check, and each walk stops at the first
     * position it rejects.
     */
    public final boolean isInside(int x, int y) {
        if (x >= 0 && x < this.image.getWidth() && y > 0 && y < this.image.getHeight()) {
            return true;
        }
        return false;
    }

    public final boolean isPointInside(ResultPoint resultData) {
        return isInside(MathUtils.round(resultData.getX()), MathUtils.round(resultData.getY()));
    }

    /**
     * Takes size samples one module apart, where a module is distance / size. Sampling starts at
     * the first point and stops one module short of the second, and sample j sets bit size - 1 -
     * j. For example, 10 samples over 100 px fall at 0, 10, ..., 90 px.
     */
    public final int sampleBits(ResultPoint resultData, ResultPoint resultData2, int size) {
        double dx = resultData.getX() - resultData2.getX();
        double dy = resultData.getY() - resultData2.getY();
        float distance = (float) Math.sqrt(dy * dy + dx * dx);
        float moduleSize = distance / size;
        float startX = resultData.getX();
        float startY = resultData.getY();
        float stepX = (resultData2.getX() - startX) * moduleSize / distance;
        float stepY = (resultData2.getY() - startY) * moduleSize / distance;
        int result = 0;
        for (int j = 0; j < size; j++) {
            float dj = j;
            int x = MathUtils.round(dj * stepX + startX);
            int y = MathUtils.round(dj * stepY + startY);
            if (this.image.get(x, y)) {
                result |= 1 << size - j - 1;
            }
        }
        return result;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
