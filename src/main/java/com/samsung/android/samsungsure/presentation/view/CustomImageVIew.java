package com.samsung.android.samsungsure.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of one contract PDF page (R.layout.contract_pdf_item): it takes the full width
 * and a height that keeps the page's proportions.
 */
public class CustomImageVIew extends AppCompatImageView {

    public CustomImageVIew(Context context) {
        super(context);
        // This is set in every constructor so the view behaves the same whether built in code or
        // inflated. The height then follows the page image's aspect ratio.
        setAdjustViewBounds(true);
    }

    public CustomImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public CustomImageVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
    }
}
