/*
 * Downloads images from a URL on a background thread, re-encodes them and stores them under app
 * folders on external storage, then loads stored images back as libGDX TextureRegions.
 * downloadThumbnail writes the file at a caller-given path and reports the outcome through
 * IThumbnailListener, passing back the caller's returnValue. The path helpers build relative paths
 * under the directory constants, and getInventoryImage uses one of them directly.
 */
package com.melvizo.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.utils.crashreport.MelvizoSafeException;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ThumbnailUtil
{
    private static final String TAG = ThumbnailUtil.class.getSimpleName();
    public static final String IMAGE_POSTFIX = ".jpg";
    public static final int WINNER_IMAGE_SIZE = 50;

    /**
     * Timeouts are in milliseconds, as URLConnection expects: 4 s to connect and 9 s for a read.
     */
    public static final int CONNECTION_TIMEOUT = 4 * 1000;
    public static final int READ_TIMEOUT = 9 * 1000;

    /**
     * These folders are relative to the external storage root, because Gdx.files.external resolves
     * paths against it.
     */
    private static String EXTERNAL_DIRECTORY = "Android/data/com.melvizo/";
    private static String BINGO_DIRECTORY = EXTERNAL_DIRECTORY + "bingo/";
    private static String POKER_DIRECTORY = EXTERNAL_DIRECTORY + "poker/";
    private static String COMMON_DIRECTORY = EXTERNAL_DIRECTORY + "common/";
    private static String INVENTORY_DIRECTORY = COMMON_DIRECTORY + "inventory/";

    public static void downloadThumbnail(final URL url, final String path, final IThumbnailListener thumbnailListener, final Object returnValue)
    {
        downloadThumbnail(url, path, thumbnailListener, returnValue, Bitmap.CompressFormat.JPEG);
    }

    public static void downloadThumbnail(final URL url, final String path, final IThumbnailListener thumbnailListener, final Object returnValue,
            final Bitmap.CompressFormat compressFormat)
    {
        // Use new thread to prevent downloading from doing network on UI Thread
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // This runs on the new thread, so both listener callbacks are invoked on that
                    // thread and not on the UI or render thread.
                    URLConnection ucon = url.openConnection();
                    ucon.setConnectTimeout(CONNECTION_TIMEOUT);
                    ucon.setReadTimeout(READ_TIMEOUT);
                    InputStream is = ucon.getInputStream();
                    // decodeStream returns null rather than throwing when the bytes are not a
                    // decodable image, which leads to the error branch below.
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    if (bitmap != null)
                    {
                        ByteArrayOutputStream outstr;
                        // The initial buffer allows two bytes per pixel, for example 20000 bytes
                        // for a 100x100 image; ByteArrayOutputStream grows past this if needed.
                        int capacity = 2 * bitmap.getWidth() * bitmap.getHeight();
                        outstr = new ByteArrayOutputStream(capacity);
                        // Buffer size does not decide whether compress succeeds, so a failure is
                        // reported as a download error instead of retrying.
                        if (!bitmap.compress(compressFormat, 100, outstr))
                        {
                            throw new IllegalStateException("bitmap compress failed");
                        }
                        final byte[] byteArray = outstr.toByteArray();

                        final FileHandle file = Gdx.files.external(path);
                        // With append set to false, any earlier file at that path is overwritten;
                        // the bytes are the image re-encoded at quality 100 in compressFormat,
                        // whatever format it was downloaded in.
                        file.writeBytes(byteArray, false);

                        Logging.d(TAG, "download ok");

                        if (thumbnailListener != null)
                        {
                            // If onDownloadOk throws, the catch below also calls onDownloadError
                            // for the same returnValue.
                            thumbnailListener.onDownloadOk(returnValue);
                        }
                    }
                    else
                    {
                        is.close();

                        Logging.d(TAG, url + " download failed");
                        if (thumbnailListener != null)
                        {
                            thumbnailListener.onDownloadError(returnValue);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Timeouts, I/O errors, a failed compress and write errors all end here, and
                    // the listener gets the same returnValue it would get on success.
                    Logging.e(TAG, url + " image failed");
                    if (thumbnailListener != null)
                    {
                        thumbnailListener.onDownloadError(returnValue);
                    }
                }
            }
        }).start();
    }

    public static TextureRegion getInventoryImage(String path)
    {
        // The file is looked up in the inventory subfolder for the current size multiplier, so the
        // same name resolves to a different file for each multiplier.
        final String choppedPath = ThumbnailUtil.getUserInventoryPath(GdxGame.getSizeMultiplier(), path);
        final FileHandle file = Gdx.files.external(choppedPath);
        TextureRegion textureRegion = null;
        if (file.exists())
        {
            try
            {
                final Texture texture = new Texture(file);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
                textureRegion = new TextureRegion(texture);
            }
            catch (Exception e)
            {
            }
        }
        // The result is null when the file is missing or the texture can't be created; unlike
        // createImageFromFile, a bad file here is neither reported nor deleted.
        return textureRegion;
    }

    public static String getPlayerPath(final int userId)
    {
        // For userId 42 this gives COMMON_DIRECTORY + "player_42.jpg".
        return COMMON_DIRECTORY + "player_" + userId + ".jpg";
    }

    public static String getWinnerPath(int playerNumber)
    {
        return BINGO_DIRECTORY + "winner" + playerNumber + ".jpg";
    }

    public static String getUserImagePath(String path)
    {
        return COMMON_DIRECTORY + path + ".jpg";
    }

    public static String getUserInventoryPath(GdxUtils.eMultiplier multiplier, String path)
    {
        // Unlike the other path helpers, this appends no extension, so path must already carry any
        // extension the file has.
        return INVENTORY_DIRECTORY + multiplier.getFolder() + File.separator + path;
    }

    public static TextureRegion createImageFromFile(String path)
    {
        final FileHandle file = Gdx.files.external(path);
        TextureRegion textureRegion = null;
        if (file != null)
        {
            if (file.exists())
            {
                Texture texture = null;
                try
                {
                    texture = new Texture(file);
                }
                catch (Exception e)
                {
                    // After reporting, the file is deleted, so a later call finds no file and
                    // returns null without trying to build a texture again.
                    MelvizoSafeException.send(file + " may be corrupted", 1);
                    tryToDelete(file); // If can't be accessed, will failed to get images
                    return null;
                }
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                texture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
                Logging.i(TAG, "image created: " + file);
                textureRegion = new TextureRegion(texture);
            }
        }
        return textureRegion;
    }

    private static void tryToDelete(FileHandle file)
    {
        try
        {
            file.delete();
        }
        catch (Exception ex)
        {
            // A failed delete is only printed, and createImageFromFile still returns null.
            ex.printStackTrace();
        }
    }

    /**
     * Callbacks run on the download thread and receive unchanged the returnValue given to
     * downloadThumbnail.
     */
    public interface IThumbnailListener
    {
        void onDownloadOk(Object returnValue);

        void onDownloadError(Object returnValue);
    }
}
