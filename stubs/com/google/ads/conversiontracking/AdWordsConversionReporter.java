package com.google.ads.conversiontracking;

import android.content.Context;

/**
 * Stand-in for Google's AdWordsConversionReporter: a conversion is accepted and reported nowhere
 * (an ad service is not rebuilt here).
 */
public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
    }
}
