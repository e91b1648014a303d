/*
 * Routes layout scaling and asset lookups through the size multiplier that GdxGame currently
 * reports. getReal multiplies a design-unit length by that multiplier. The path helpers delegate
 * to the matching eMultiplier constant, which builds paths under "data/" plus its own folder.
 * getTweenManager simply forwards to GdxGame.
 */
package com.melvizo.common.view.components.libgdx.utils;

import aurelienribon.tweenengine.TweenManager;

import com.melvizo.common.view.components.libgdx.GdxGame;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GdxUtils {

    public static final boolean isDebugMode = false;

    private static final String ASSETS_DIRECTORY = "data/";
    private static final String FONTS_DIRECTORY = "fonts/";

    private static final String X1_25_FOLDER = "x1.25";
    private static final String X1_50_FOLDER = "x1.50";
    private static final String X2_00_FOLDER = "x2.00";
    private static final String X3_00_FOLDER = "x3.00";

    public static float getReal(float length) {
        // With X1_5 active, getReal(24) gives 36 and getReal(160) gives 240.
        return GdxGame.getSizeMultiplier().getValue() * length;
    }

    public static TweenManager getTweenManager() {
        return GdxGame.getTweenManager();
    }

    public static String getAssetsPath(String assetPath) {
        return GdxGame.getSizeMultiplier().getAssetPath(assetPath);
    }

    /**
     * Resolves each path in input order; an empty argument list gives an empty array.
     */
    public static String[] getAssetsPath(String... assetPaths) {
        List<String> pathList = new ArrayList<>();
        for (String assetPath : assetPaths) {
            pathList.add(getAssetsPath(assetPath));
        }
        return pathList.toArray(new String[pathList.size()]);
    }

    public static String getFontPath(String fontPath) {
        return GdxGame.getSizeMultiplier().getFontPath(fontPath);
    }

    public enum eMultiplier {
        //@formatter:off
        X1_25 (X1_25_FOLDER     ,1.25f),
        X1_5  (X1_50_FOLDER     ,1.5f),
        X2_0  (X2_00_FOLDER     ,2f);
        //@formatter:on

        private StringBuilder path = new StringBuilder();

        private String folder;
        private float value;

        eMultiplier(String folder, float value) {
            this.folder = folder;
            this.value = value;
        }

        /**
         * Returns the last declared constant, currently X2_0, so reordering the declarations
         * changes the result.
         */
        public static eMultiplier getMaxMultiplier() {
            eMultiplier[] values = eMultiplier.values();
            return values[values.length - 1];
        }

        public String getAssetPath(String assetPath) {
            path.delete(0, path.length());
            // With X1_5, getAssetPath("ui.atlas") yields "data/x1.50" + File.separator +
            // "ui.atlas", which is "data/x1.50/ui.atlas" where the separator is "/".
            return path.append(ASSETS_DIRECTORY).append(folder).append(File.separator).append(assetPath).toString();
        }

        public String getFontPath(String fontName) {
            path.delete(0, path.length());
            // The folder is joined with File.separator, while "fonts/" carries its own slash; X2_0
            // with "a.fnt" gives "data/x2.00/fonts/a.fnt" on a "/" system.
            return path.append(ASSETS_DIRECTORY)
                    .append(folder).append(File.separator)
                    .append(FONTS_DIRECTORY)
                    .append(fontName).toString();
        }

        public float getValue() {
            return value;
        }

        public String getFolder() {
            return folder;
        }
    }


}
