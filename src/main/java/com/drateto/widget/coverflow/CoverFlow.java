/*
 * Turns a Gallery into a cover-flow strip: each child is rotated about its vertical axis and moved
 * along the camera's z axis according to how far its center lies from the strip's center. Static
 * transformations are enabled in the constructor, so the framework asks
 * getChildStaticTransformation for a matrix per child. That method derives an angle, and
 * transformChild builds the matrix with one shared Camera. Sizes and reflection settings come from
 * XML attributes or setters and are copied into a CoverFlowAdapter when setAdapter runs.
 */
package com.drateto.widget.coverflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.SpinnerAdapter;

import com.drateto.widget.StyleableIds;

public class CoverFlow extends AntiAliasGallery {
    private Camera mCamera = new Camera();
    private int maxRotationAngle = 50;
    private int maxZoom = -120;

    /**
     * Horizontal center of the content area, set only in onSizeChanged; it stays 0 until the first
     * size change.
     */
    private int centerX;

    private boolean useReflection = false;
    private float imageReflectionGap  = 10f;
    private float imageReflectionRatio = 0.2f;

    private float itemViewWidth = 0;
    private float itemViewHeight = 0;


    public CoverFlow(Context context) {
        this(context, null);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
        loadAttributes(context, attrs);
    }

    public int getMaxRotationAngle() {
        return maxRotationAngle;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        this.maxRotationAngle = maxRotationAngle;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setUseReflectionImage(boolean useReflection){
        this.useReflection = useReflection;
    }

    public void setImageReflectionGap(float imageReflectionGap){
        this.imageReflectionGap = imageReflectionGap;
    }

    public float getImageReflectionGap(){
        return this.imageReflectionGap;
    }

    /**
     * Only values above 1 are rejected; zero and negative ratios are accepted.
     */
    public void setImageReflectionRatio(float imageReflectionRatio){
        if (imageReflectionRatio > 1) {
            throw new IllegalArgumentException("Reflection ratio must less or equals to 1.");
        }
        this.imageReflectionRatio = imageReflectionRatio;
    }

    public float getImageReflectionRatio(){
        return this.imageReflectionRatio;
    }
    public void setItemViewWidth(float itemViewWidth){
        this.itemViewWidth = itemViewWidth;
    }

    public float getItemViewWidth(){
        return this.itemViewWidth;
    }

    public void setItemViewHeight(float itemViewHeight){
        this.itemViewHeight = itemViewHeight;
    }

    public float getItemViewHeight(){
        return this.itemViewHeight;
    }

    private int getCenterOfCoverflow() {
        // Midpoint between the paddings, e.g. width 1080 with padding 20 left and 40 right gives
        // (1080 - 60) / 2 + 20 = 530.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2+ getPaddingLeft();
    }

    private static int getViewCenter(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            child.invalidate();
        }

        final int childCenter = getViewCenter(child);
        final int childWidth = child.getWidth();

        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);
        if (childCenter == centerX) {
            transformChild(child, transformation, 0);
        } else {
            // Angle scales with the offset counted in child widths: centerX 540, child center 740,
            // width 200 gives (540 - 740) / 200 * 50 = -50; a child center of 840 gives -75, which
            // the clamp below cuts to -50.
            int rotationAngle = (int) ((float) (centerX - childCenter) / childWidth * maxRotationAngle);
            if (Math.abs(rotationAngle) > maxRotationAngle) {
                rotationAngle = (rotationAngle < 0) ? -maxRotationAngle : maxRotationAngle;
            }
            transformChild(child, transformation, rotationAngle);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputed before the superclass handles the new size; getChildStaticTransformation
        // reads it on every draw.
        centerX = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void transformChild(View child, Transformation transformation, int rotationAngle) {
        // mCamera is shared by all children, so save and restore keep one child's translate and
        // rotate from piling onto the next.
        mCamera.save();
        final Matrix imageMatrix = transformation.getMatrix();
        final int imageHeight = child.getHeight();
        final int imageWidth = child.getWidth();

        final int rotation = Math.abs(rotationAngle);

        // Zoom moves toward 0 as the angle grows: with maxZoom -120 a centered child gets z = -120
        // and a child at 50 degrees gets -120 + 50 * 1.5 = -45.
        float zoomAmount = maxZoom;
        if(Math.abs(rotationAngle) <= maxRotationAngle){
            zoomAmount = (float) (maxZoom + rotation * 1.5);
            mCamera.translate(0.0f, 0.0f, zoomAmount);
        }else{
            mCamera.translate(0.0f, 0.0f, zoomAmount);
        }

        mCamera.rotateY(rotationAngle);
        mCamera.getMatrix(imageMatrix);

        // Shifting the pivot to the child's center before the camera matrix and back after it
        // makes the rotation turn about the center instead of the top-left corner.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate(imageWidth / 2, imageHeight / 2);
        mCamera.restore();
    }

    /**
     * Any non-null adapter must be a CoverFlowAdapter, else ClassCastException. Sizes and
     * reflection settings are copied into it before super.setAdapter builds views, and only here,
     * so setters called later do not reach an adapter already set.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if(adapter != null){
            if(!(adapter instanceof CoverFlowAdapter)){
                throw new ClassCastException("Adapter type failed,should be sub-class of " + CoverFlowAdapter.class.getName());
            }
            CoverFlowAdapter coverAdapter = (CoverFlowAdapter) adapter;
            coverAdapter.setItemViewWidth(this.itemViewWidth);
            coverAdapter.setItemViewHeight(this.itemViewHeight);

            if(useReflection){
                // With reflection the item height grows by the ratio, e.g. 300 * (1 + 0.2) = 360,
                // replacing the height set just above.
                coverAdapter.setItemViewHeight(this.itemViewHeight * (1 + this.imageReflectionRatio));
                coverAdapter.setUseReflection(true);
                coverAdapter.setReflectionGap(this.imageReflectionGap);
                coverAdapter.setReflectionRatio(this.imageReflectionRatio);
            }
        }
        super.setAdapter(adapter);
    }

    private void loadAttributes(Context context,AttributeSet atts){
        // Defaults below match the field initializers, so a missing attribute or the null
        // AttributeSet from the one-argument constructor keeps the same values; the array is
        // recycled in finally even if a read throws.
        TypedArray a = context.obtainStyledAttributes(atts,StyleableIds.Coverflow,0,0);
        try{
            this.itemViewWidth = a.getDimension(StyleableIds.Coverflow_itemWidth,0);
            this.itemViewHeight = a.getDimension(StyleableIds.Coverflow_itemHeight,0);

            this.imageReflectionGap = a.getDimension(StyleableIds.Coverflow_reflectionGap,10f);
            this.imageReflectionRatio = a.getFloat(StyleableIds.Coverflow_reflectionRatio, 0.2f);

            this.maxRotationAngle = a.getInteger(StyleableIds.Coverflow_maxRotationAngle,50);
            this.maxZoom = a.getInteger(StyleableIds.Coverflow_maxZoom,-120);

            this.useReflection = a.getBoolean(StyleableIds.Coverflow_useReflection,false);
        }finally {
            a.recycle();
        }

    }
}
