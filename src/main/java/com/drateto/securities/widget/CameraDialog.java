/*
 * Builds a camera dialog that shows a live preview on a surface, takes a still on request and
 * hands the result to a listener as Base64 text with its width and height. The surface callbacks
 * open and configure the camera when the surface appears and release it when the surface goes
 * away. The capture button starts autofocus, and the autofocus callback takes the picture. The
 * picture callback rotates and shows the bitmap, then processCapturedBitmap stores the encoded
 * image and its size in shared fields. The upload button reads those fields through hasImage and
 * the callback, so a capture must come before an upload.
 */
package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.drateto.securities.DrawableRes;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.SecurityUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Custom camera dialog that includes live preview and image capture
 */
public class CameraDialog extends AlertDialog.Builder implements SurfaceHolder.Callback
{
    /**
     * Used both for saved files and for the encoded upload data, always at quality 100.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private SurfaceHolder surfaceHolder;

    Context context;

    Camera camera;
    ImageView previewImage;
    /**
     * Flipped by PreviewSizeToggleListener between the 100dp thumbnail and full size.
     */
    boolean previewEnlarged = false;
    /**
     * Null until a capture is processed; hasImage treats null and empty alike as no image.
     */
    String imageBase64;
    /**
     * Holds the dimensions of the bitmap as it was encoded, after any extra turn for "L"
     * orientation.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    boolean saveToFile = false;
    boolean addWatermark = false;
    ImageReadyListener callback;
    private String orientation;
    private ACCInfo accInfo = ACCInfo.getInstance();
    /**
     * Upper bound in pixels on the picture width chosen in surfaceCreated.
     */
    private int maxPictureSize;

    /**
     * Dialog that handles camera preview and capture functionality
     * @param context
     */
    public CameraDialog(Context context, int maxPictureSize, String orientation)
    {
        super(context);
        this.context = context;
        this.maxPictureSize = maxPictureSize;
        this.orientation = orientation;

        // The content view and buttons are set before create() so that the built dialog includes
        // them.
        setupButtons();

        create();
    }

    public void setCallback(ImageReadyListener callback)
    {
        this.callback = callback;
    }

    /**
     * Field initializers run after super(context) and before the constructor body, so both
     * callbacks exist before any listener or surface callback can reach them.
     */
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

    private View createContentView()
    {
        View view = LayoutInflater.from(context).inflate(LayoutIds.camera_view, null);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(ResourceIds.surfaceView1);
        previewImage = (ImageView) view.findViewById(ResourceIds.imageView1);
        previewImage.setOnClickListener(new PreviewSizeToggleListener(this));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Registering this object as the holder callback is what drives the camera open in
        // surfaceCreated and the release in surfaceDestroyed.
        surfaceHolder.addCallback(this);

        return view;
    }

    private void setupButtons()
    {
        setView(createContentView());
        setCancelable(false);
        setPositiveButton("上傳", new UploadClickListener(this));
        setNegativeButton("取消", new CancelClickListener2(this));
        setNeutralButton("拍照", new CaptureAgainClickListener(this));
    }

    public void saveBitmap(Bitmap bitmap)
    {
        try
        {
            // The name is the product id, an underscore, SecurityUtil.formatTime(0L) and ".jpg";
            // the bytes are written in compressFormat.
            String strTmp = accInfo.getTpProdId() + "_" + SecurityUtil.formatTime(0L) + ".jpg";

            FileOutputStream stream;
            stream = new FileOutputStream("/" + Environment.getExternalStorageDirectory().getPath() + "/" + strTmp);
            bitmap.compress(compressFormat, 100, stream);

            stream.close();
        }
        catch (FileNotFoundException e)
        {
            // Write errors are printed and swallowed, so a failed save does not stop
            // processCapturedBitmap from running afterwards.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void processCapturedBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // orientation must be non-null; "L" adds a quarter turn, so a 1536x2048 capture becomes
        // 2048x1536, and those are the dimensions recorded below.
        if (orientation.equals("L"))
        {
            bitmap = rotateBitmap(bitmap, 90f);
        }

        bitmap.compress(compressFormat, 100, stream);
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        byte[] byteData = stream.toByteArray();

        com.drateto.securities.utility.Base64Codec base64Endec = new Base64Codec();
        imageBase64 = base64Endec.encode(byteData);
    }

    /**
     * Uses a rotation matrix with filtering on; for a 90 degree turn the width and height swap, so
     * 640x480 becomes 480x640.
     */
    public static Bitmap rotateBitmap(Bitmap src, float degree)
    {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        return bmp;
    }

    final boolean hasImage()
    {
        boolean retVal = false;
        // With nothing encoded yet, shows a notice whose texts come from ACCInfo and returns
        // false, so the upload does nothing further.
        if(TextUtils.isEmpty(imageBase64)){
            new AlertDialog.Builder(context)
                    .setIcon(context.getResources().getDrawable(DrawableRes.alert_icon))
                    .setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(accInfo.getMessage("PHOTO_CAMERA_NOT_TEXT"))
                    .setPositiveButton(accInfo.getMessage("OK"), new NoOpClickListener(this)).show();
        }
        else
        {
            retVal = true;
        }

        return retVal;
    }

    /**
     * Restores the private mShowing flag that CaptureAgainClickListener clears; the field is
     * looked up on the superclass of the dialog's runtime class, and any reflection failure is
     * only printed.
     */
    void setDialogShowing(DialogInterface dialog)
    {
        // Sets the dialog's private mShowing flag back to true via reflection
        Field field;
        try
        {
            field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            // Any camera still held from an earlier surface is released first, so this open does
            // not find it in use by this dialog.
            releaseCamera();

            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();

            // Use the last supported picture size whose width lies between 640 and maxPictureSize
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            // Defaults that are kept when no supported size has a width in range.
            int pw = 640;
            int ph = 480;

            // Later matches overwrite earlier ones, so the result follows list order: for
            // 2048x1536, 1280x960 and 640x480 with a max of 1600, 2048 is skipped, 1280 then 640
            // match, and 640x480 is used.
            for (int sizeIndex = 0; sizeIndex < sizes.size(); sizeIndex++)
            {
                Camera.Size size = sizes.get(sizeIndex);
                if ((size.width >= 640) && (size.width <= maxPictureSize))
                {
                    pw = size.width;
                    ph = size.height;
                }
            }

            parameters.setPictureSize(pw, ph);
            // The preview size is fixed at 320x240, whatever picture size was chosen.
            parameters.setPreviewSize(320, 240);
            // Auto focus is preferred; continuous-picture is used only when auto is missing and
            // the API level is at least ICE_CREAM_SANDWICH.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH))
            {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // 設定自動曝光鎖定
            if (parameters.isAutoExposureLockSupported())
            {
                parameters.setAutoExposureLock(false);
            }
            // 設定自動白平衡鎖定
            parameters.setAutoWhiteBalanceLock(false);
            // 設定 iso
            parameters.set("iso", "auto");
            // 設定場景
            parameters.set("scene-mode", "auto");
            // 設定曝光補償
            parameters.setExposureCompensation(4);

            // A rejected parameter set is skipped so the preview still starts with the camera's
            // current settings.
            try
            {
                camera.setParameters(parameters);
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            camera.setPreviewDisplay(holder);
            // Turns the preview a quarter turn; PictureTakenCallback applies the same 90 degree
            // turn to each captured still.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        }
        catch (Exception e)
        {
            // Failures are only printed; if Camera.open threw, camera stays null because
            // releaseCamera cleared it beforehand.
            System.out.println("failed to open Camera");
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The camera stays null when opening it failed
        if (camera == null)
        {
            return;
        }
        // Releasing and nulling the camera lets the next surfaceCreated open it again from
        // scratch.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void releaseCamera()
    {
        // Leaves the preview callback as it is; it is called only from surfaceCreated, before the
        // camera is reopened.
        if (camera != null)
        {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
