package com.mobile.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The layers of one wallpaper, drawn back to front, with its scroll offset, depth (dt) and gyro
 * strength. A layer is a file (mask beside it as <file>_m) or, for the built-in 10001, the asset
 * wallpaper/<n>.png (mask wallpaper/<n>_m.png).
 */
public class WallpaperResourceBean {

    private final ArrayList<Layer> layers = new ArrayList<>();
    private int offset;
    private float dt;
    private float gyo;

    public void addLayerResource(int index) {
        layers.add(new Layer(String.valueOf(index), "wallpaper/" + index, true));
    }

    public void addLayerResource(String name, String path) {
        layers.add(new Layer(path, path, false));
    }

    public int getWallpaperSize() {
        return layers.size();
    }

    public Layer getResourceByIndex(int index) {
        return layers.get(index);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public float getDt() {
        return dt;
    }

    public void setDt(float dt) {
        this.dt = dt;
    }

    public float getGyo() {
        return gyo;
    }

    public void setGyo(float gyo) {
        this.gyo = gyo;
    }

    public static class Layer {
        private final String srcName;
        private final String path;
        private final boolean asset;

        Layer(String srcName, String path, boolean asset) {
            this.srcName = srcName;
            this.path = path;
            this.asset = asset;
        }

        public String getSrcName() {
            return srcName;
        }

        /**
         * {colour, mask or null}; null when the colour image can't be read.
         */
        public Bitmap[] getBitmap() {
            Bitmap color = decode(asset ? path + ".png" : path);
            if (color == null) {
                return null;
            }
            return new Bitmap[]{color, decode(asset ? path + "_m.png" : path + "_m")};
        }

        private Bitmap decode(String name) {
            if (!asset) {
                return new File(name).exists() ? BitmapFactory.decodeFile(name) : null;
            }
            try (InputStream in = ModularApplication.getInstance().getAssets().open(name)) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
