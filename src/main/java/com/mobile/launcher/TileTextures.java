/*
 * Holds one layer's GL texture names: color textures and optional mask textures, both indexed x +
 * y * columns by TextureTiler. A null mask array selects plain drawing.
 */
package com.mobile.launcher;

public class TileTextures {

    private int[] colorTextures;
    private int[] maskTextures;
    private float[] modelMatrix = new float[16];
    private float[] viewMatrix = new float[16];


    public void setColorTextures(int[] colorTextures) {
        this.colorTextures = colorTextures;
    }

    public void setMaskTextures(int[] maskTextures) {
        this.maskTextures = maskTextures;
    }

    public int[] getColorTextures() {
        return colorTextures;
    }

    public int[] getMaskTextures() {
        return maskTextures;
    }
}
