/*
 * Splits each wallpaper layer into textures no larger than the device's maximum texture size and
 * draws them as quads across the -1..1 square. initShaders must run on the GL thread before any
 * instance exists: it builds a plain and a gyro program sharing one vertex shader and stores their
 * handles and GL_MAX_TEXTURE_SIZE in static fields, which the constructor copies into tileSize.
 * setTile uploads one layer, with level 0 fixing the image size and tile grid that later levels
 * reuse. setFrustum fills per-level projections; updateMatrices then combines them with a
 * per-level camera each frame and draws, picking the program by whether the layer has masks.
 */
package com.mobile.launcher;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * 负责将大尺寸位图分割为多个 Tile 进行绘制，管理颜色纹理与遮罩纹理，并支持陀螺仪视差效果。
 */
class TextureTiler {
    /**
     * Handles are static, shared by every instance and refreshed whenever initShaders runs.
     */
    private static int program;
    private static int positionHandle;
    private static int texCoordHandle;
    private static int textureHandle;
    private static int mvpHandle;
    private static int gyroProgram;
    private static int gyroPositionHandle;
    private static int gyroTexCoordHandle;
    private static int gyroColorHandle;
    private static int gyroMaskHandle;
    private static int gyroOffsetHandle;
    private static int gyroMvpHandle;
    /**
     * Six xyz vertices for two triangles; only x and y are rewritten per tile, so z stays 0.
     */
    private final float[] vertices = new float[18];
    /**
     * Fixed by level 0 in setTile and reused for all later levels and for drawing.
     */
    private int columns = 1;
    private int rows = 1;
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * One projection per level, filled by setFrustum; mvpMatrices holds each level's product with
     * its view matrix.
     */
    private float[][] projections;
    private float[][] mvpMatrices;
    private TileTextures[] tiles;
    private int tileSize;
    private boolean ready;

    /**
     * 两个三角形组成的单位矩形的纹理坐标
     */
    private static final float[] UNIT_QUAD = {
            0, 0,
            0, 1,
            1, 1,
            0, 0,
            1, 1,
            1, 0
    };

    /**
     * Zero until initShaders runs; the constructor copies it into tileSize, so initShaders must
     * come first.
     */
    private static int maxTextureSize;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private float gyroX;
    private float gyroY;
    private float gyroStrength;

    TextureTiler(final int numLevels) {
        projections = new float[numLevels][16];
        mvpMatrices = new float[numLevels][16];
        tiles = new TileTextures[numLevels];
        tileSize = maxTextureSize;

        ready = true;

        vertexBuffer = GLHelper.createFloatBuffer(vertices.length);
        // One texture-coordinate buffer shared by every tile quad.
        texCoordBuffer = GLHelper.createFloatBuffer(UNIT_QUAD);

        gyroStrength = .8f;
    }

    void setGyroStrength(float gyo) {
        this.gyroStrength = gyo;
    }

    /**
     * 设置第 level 层显示内容（颜色与遮罩）
     *
     * @param level     层级索引
     * @param colorTile 位图颜色纹理
     * @param maskTile  位图遮罩纹理
     */
    void setTile(int level, Bitmap colorTile, Bitmap maskTile) {
        // A null color bitmap leaves tiles[level] null, and updateMatrices then skips that level.
        if (colorTile == null)
            return;
        TileTextures tileTextures = new TileTextures();
        if (level == 0) {
            imageWidth = colorTile.getWidth();
            imageHeight = colorTile.getHeight();

            // Integer division: with tileSize 4096, a width of 4096 gives 1 column, 4097 or 8192
            // give 2, and 8194 gives 3.
            columns = (int) (imageWidth / (tileSize + 1)) + 1;
            rows = (int) (imageHeight / (tileSize + 1)) + 1;
        }

        int[] colorTextures = new int[columns * rows];
        int[] maskTextures = new int[columns * rows];
        // Height of the partial row; a height of 5000 with tileSize 4096 gives 904.
        int offset = imageHeight % tileSize;
        if (columns == 1 && rows == 1) {
            colorTextures[0] = GLHelper.loadTexture(colorTile);
            if (maskTile != null) {
                maskTextures[0] = GLHelper.loadTexture(maskTile);
            } else {
                maskTextures = null;
            }
        } else {
            Rect r = new Rect();
            Bitmap colorTmpTile;
            Bitmap maskTmpTile;
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    // Row y counts up from the image bottom. Example with height 5000 and tileSize
                    // 4096: y = 0 starts at 4096..8192 and shifts by -3192 to 904..5000, a
                    // full-height bottom row; y = 1 becomes 0..904 after its top is clamped.
                    r.set(x * tileSize, (rows - y - 1) * tileSize, (x + 1) * tileSize, (rows - y) * tileSize);
                    if (offset > 0) {
                        r.offset(0, -tileSize + offset);
                        r.top = Math.max(r.top, 0);
                    }
                    // The last column is cut to the image width.
                    r.right = Math.min(r.right, imageWidth);
                    colorTmpTile = Bitmap.createBitmap(colorTile, r.left, r.top, r.width(), r.height());
                    // Row-major index with y = 0 at the bottom, matching the draw loops where y =
                    // 0 gives the lowest vertex y.
                    colorTextures[x + y * columns] = GLHelper.loadTexture(colorTmpTile);
                    colorTmpTile.recycle();
                    if (maskTile != null) {
                        maskTmpTile = Bitmap.createBitmap(maskTile, r.left, r.top, r.width(), r.height());
                        maskTextures[x + y * columns] = GLHelper.loadTexture(maskTmpTile);
                        maskTmpTile.recycle();
                    }
                }
            }
        }

        tileTextures.setColorTextures(colorTextures);
        tileTextures.setMaskTextures(maskTextures);

        tiles[level] = tileTextures;
    }

    /**
     * 设置陀螺仪偏移量
     *
     * @param gyroX 陀螺仪 X 轴偏移
     * @param gyroY 陀螺仪 Y 轴偏移
     */
    void setGyro(float gyroX, float gyroY) {
        this.gyroX = gyroX;
        this.gyroY = gyroY;
    }

    /**
     * 初始化着色器并获取uniform和attribute位置
     */
    static void initShaders() {
        String mVertexShader =
                "uniform mat4 uMVPMatrix;"
                        + "attribute vec4 aPosition;"
                        + "attribute vec2 aTexCoords;"
                        + "varying vec2 vTexCoords;"
                        + "void main(){"
                        + "  vTexCoords = aTexCoords;"
                        + "  gl_Position = uMVPMatrix * aPosition;"
                        + "}";
        final String mFragmentShader =
                "precision mediump float;"
                        + "uniform sampler2D uTexture;"
                        + "varying vec2 vTexCoords;"
                        + "void main(){"
                        + "  gl_FragColor = texture2D(uTexture, vTexCoords);"
                        + "}";
        // Each texel's sample point moves by mGyro times the mask's green channel, and texels
        // whose sampled alpha is 0 are discarded so lower layers show through; mGyro (0.036,
        // 0.018) with green 0.5 shifts by (0.018, 0.009) in texture coordinates.
        String gFragmentShader =
                "precision mediump float;"
                        + "uniform sampler2D uTexture;"
                        + "varying vec2 vTexCoords;"
                        + "uniform sampler2D fTexture;"
                        + "uniform vec2 mGyro;"
                        + "void main(){"
                        + "  vec4 mapColor = texture2D(fTexture, vTexCoords);"
                        + "vec2 displacement = vec2(mGyro * mapColor.g) ;"
                        + "gl_FragColor = texture2D(uTexture, vTexCoords+displacement);"
                        + "if(gl_FragColor.a == 0.0){discard;}"
                        + "}";
        // One vertex shader serves both programs.
        int vertShaderPtr = GLHelper.loadShader(GLES20.GL_VERTEX_SHADER, mVertexShader);
        int fragShaderPtr = GLHelper.loadShader(GLES20.GL_FRAGMENT_SHADER, mFragmentShader);
        int gFragShaderPtr = GLHelper.loadShader(GLES20.GL_FRAGMENT_SHADER, gFragmentShader);

        program = GLHelper.createProgram(vertShaderPtr, fragShaderPtr, null);

        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoords");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");

        gyroProgram = GLHelper.createProgram(vertShaderPtr, gFragShaderPtr, null);

        gyroPositionHandle = GLES20.glGetAttribLocation(gyroProgram, "aPosition");
        gyroTexCoordHandle = GLES20.glGetAttribLocation(gyroProgram, "aTexCoords");
        gyroMvpHandle = GLES20.glGetUniformLocation(gyroProgram, "uMVPMatrix");
        gyroMaskHandle = GLES20.glGetUniformLocation(gyroProgram, "fTexture");
        gyroOffsetHandle = GLES20.glGetUniformLocation(gyroProgram, "mGyro");
        gyroColorHandle = GLES20.glGetUniformLocation(gyroProgram, "uTexture");

        int[] maxTextureSizes = new int[1];
        // Largest texture edge the device accepts, used as the tile edge length.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizes, 0);
        maxTextureSize = maxTextureSizes[0];
    }

    /**
     * 更新各层的视图矩阵和MVP矩阵并绘制
     *
     * @param viewMatrix 视图矩阵
     * @param offsetX    横向偏移量
     * @param offsetY    纵向偏移量
     * @param deltaTime  各层偏移差异系数
     */
    void updateMatrices(float[] viewMatrix, float offsetX, float offsetY, float deltaTime) {
        // Each later layer's camera target moves back by one share of the offset: with 3 layers,
        // offsetX 0.09 and deltaTime 1, dX is 0.045, so layers 0, 1 and 2 look at x 0.09, 0.045
        // and 0.
        float dX = (tiles.length > 1) ? offsetX * deltaTime / (tiles.length - 1) : offsetX * deltaTime;
        float dY = (tiles.length > 1) ? offsetY * deltaTime / (tiles.length - 1) : offsetY * deltaTime;
        float currentOffsetX = offsetX;
        float currentOffsetY = offsetY;
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] != null) {
                // The eye stays at (0, 0, 1) and only the look-at point moves, so the offset turns
                // the view rather than sliding it.
                Matrix.setLookAtM(viewMatrix, 0, 0, 0, 1, currentOffsetX, currentOffsetY, 0, 0, 1, 0);
                Matrix.multiplyMM(mvpMatrices[i], 0, projections[i], 0, viewMatrix, 0);
                // Levels without mask textures use the plain program; the rest use the gyro
                // displacement shader.
                if (tiles[i].getMaskTextures() == null) {
                    drawColorTiles(mvpMatrices[i], tiles[i].getColorTextures());
                } else {
                    drawGyroTiles(mvpMatrices[i], tiles[i].getColorTextures(), tiles[i].getMaskTextures());
                }
                // Only drawn levels advance the step, so a null level does not shift the ones
                // after it.
                currentOffsetX -= dX;
                currentOffsetY -= dY;
            }
        }
    }

    /**
     * 设置每层的投影矩阵
     *
     * @param left  投影左边界
     * @param right 投影右边界
     * @param top   投影上边界
     * @param down  投影下边界
     */
    void setFrustum(float left, float right, float top, float down) {
        for (int i = 0; i < tiles.length; i++) {
            // The eye sits 1 unit from the z = 0 quads, so a near plane at 0.106 scales the bounds
            // by 1 / 0.106: a top of 0.1 shows y from about -0.94 to 0.94 of the -1..1 quad,
            // leaving a margin for the offset.
            Matrix.frustumM(projections[i], 0, left, right, top, down, 0.106f, 2);
        }
    }

    /**
     * 绘制纯颜色贴图的 Tile
     *
     * @param mvpMatrix     MVP 矩阵
     * @param colorTextures 颜色纹理数组
     */
    private void drawColorTiles(float[] mvpMatrix, int[] colorTextures) {
        if (ready) {
            GLES20.glUseProgram(program);
            GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
            GLHelper.checkGlError("glUniformMatrix4fv");

            GLES20.glEnableVertexAttribArray(positionHandle);
            // A stride of 12 bytes is 3 floats; the texture-coordinate stride of 8 below is 2
            // floats.
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glUniform1i(textureHandle, 0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoordHandle);

            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    // Tile edges in the -1..1 quad, clamped at 1 for a partial last column or row:
                    // with tileSize 4096 and width 5000, x = 0 spans -1 to 0.638 and x = 1 spans
                    // 0.638 to 1, so the image fills the square whatever its aspect.
                    vertices[0] = vertices[3] = vertices[9] = Math.min((((float) 2 * x * tileSize / imageWidth) - 1f), 1);
                    vertices[7] = vertices[13] = vertices[4] = Math.min((((float) 2 * y * tileSize / imageHeight) - 1f), 1);
                    vertices[6] = vertices[12] = vertices[15] = Math.min((((float) 2 * (x + 1) * tileSize / imageWidth) - 1f), 1);
                    vertices[1] = vertices[10] = vertices[16] = Math.min((((float) 2 * (y + 1) * tileSize / imageHeight) - 1f), 1);
                    // put advances the position to 18; resetting it keeps the buffer at 0, where
                    // the attribute pointer reads.
                    vertexBuffer.put(vertices);
                    vertexBuffer.position(0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTextures[x + y * columns]);
                    GLHelper.checkGlError("glBindTexture");

                    // 18 floats / 3 = 6 vertices, the two triangles.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
                }
            }
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);
        }
    }

    /**
     * 根据带有遮罩贴图的 Tile 进行陀螺仪视觉偏移绘制
     *
     * @param mvpMatrix     MVP 矩阵
     * @param colorTextures 颜色纹理数组
     * @param maskTextures  遮罩纹理数组
     */
    private void drawGyroTiles(float[] mvpMatrix, int[] colorTextures, int[] maskTextures) {
        if (ready) {
            GLES20.glUseProgram(gyroProgram);
            GLES20.glUniformMatrix4fv(gyroMvpHandle, 1, false, mvpMatrix, 0);
            GLHelper.checkGlError("glUniformMatrix4fv");


            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    vertices[0] = vertices[3] = vertices[9] = Math.min((((float) 2 * x * tileSize / imageWidth) - 1f), 1);
                    vertices[7] = vertices[13] = vertices[4] = Math.min((((float) 2 * y * tileSize / imageHeight) - 1f), 1);
                    vertices[6] = vertices[12] = vertices[15] = Math.min((((float) 2 * (x + 1) * tileSize / imageWidth) - 1f), 1);
                    vertices[1] = vertices[10] = vertices[16] = Math.min((((float) 2 * (y + 1) * tileSize / imageHeight) - 1f), 1);
                    vertexBuffer.put(vertices);
                    vertexBuffer.position(0);

                    // Color goes on texture unit 0 and the mask on unit 1, matching the sampler
                    // values set just after each bind.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTextures[x + y * columns]);
                    GLES20.glUniform1i(gyroColorHandle, 0);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextures[x + y * columns]);
                    GLES20.glUniform1i(gyroMaskHandle, 1);

                    GLES20.glEnableVertexAttribArray(gyroPositionHandle);
                    GLES20.glVertexAttribPointer(gyroPositionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
                    GLES20.glVertexAttribPointer(gyroTexCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
                    GLES20.glEnableVertexAttribArray(gyroTexCoordHandle);

                    // Shift sent to the shader, e.g. gyro 0.045 × strength 0.8 = 0.036.
                    GLES20.glUniform2fv(gyroOffsetHandle, 1, new float[]{gyroX * gyroStrength, gyroY * gyroStrength}, 0);

                    GLHelper.checkGlError("glBindTexture");

                    // Leaves unit 0 active with the color texture bound before drawing.
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, colorTextures[x + y * columns]);

                    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);

                }
            }
            GLES20.glDisableVertexAttribArray(gyroPositionHandle);
            GLES20.glDisableVertexAttribArray(gyroTexCoordHandle);
        }
    }

    /**
     * 释放所有纹理资源，清理内部状态
     */
    void release() {
        // Deletes every level's color and mask textures and drops the buffers;
        // LiveWallpaperRenderer then builds a new TextureTiler on its next reload.
        if (tiles != null) {
            for (TileTextures tileTextures : tiles) {
                if (tileTextures != null) {
                    GLES20.glDeleteTextures(tileTextures.getColorTextures().length, tileTextures.getColorTextures(), 0);
                    if (tileTextures.getMaskTextures() != null) {
                        GLES20.glDeleteTextures(tileTextures.getMaskTextures().length, tileTextures.getMaskTextures(), 0);
                    }
                    GLHelper.checkGlError("Destroy picture");
                }
            }
            tiles = null;
        }
        vertexBuffer = null;
        texCoordBuffer = null;
    }

}
