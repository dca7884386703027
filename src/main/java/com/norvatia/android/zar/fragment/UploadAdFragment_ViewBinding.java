/*
 * Links the upload-ad form's views to UploadAdFragment. It finds the text fields, their error
 * wrappers, the image list, the preview image and three buttons, and routes the buttons' clicks to
 * selectImageBtm, onUpload and selectCategory. It keeps its own references to the three clicked
 * views, because unbind nulls the fragment's fields first and still has to detach those views'
 * listeners afterwards. The constructor needs the inflated layout, and unbind may run only once.
 */
package com.norvatia.android.zar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.android.zar.R;

public class UploadAdFragment_ViewBinding implements Unbinder {
  private UploadAdFragment target;

  /**
   * Held here so unbind can remove the listener even after the fragment's field is cleared.
   */
  private View viewImgUploadBtn;

  private View viewBtnUploadProduct;

  private View viewBtnSelectCategory;

  @UiThread
  public UploadAdFragment_ViewBinding(final UploadAdFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain view first, so the same object can carry both the field and the click
    // handler. The text names both in a missing-view error.
    view = Utils.findRequiredView(source, R.id.imgUploadBtn, "field 'imgUploadBtn' and method 'selectImageBtm'");
    target.imgUploadBtn = Utils.castView(view, R.id.imgUploadBtn, "field 'imgUploadBtn'", Button.class);
    viewImgUploadBtn = view;
    // The debouncing listener absorbs quick repeat taps, so one burst calls the handler once. It
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImageBtm();
      }
    });
    // The phone field and its wrapper, then the ad text and price with theirs. Each wrapper holds
    // the error shown for its field.
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.userPhoneNumber, "field 'user_phone'", EditText.class);
    target.user_phone_wrapper = Utils.findRequiredViewAsType(source, R.id.userPhoneWrapper, "field 'user_phone_wrapper'", TextInputLayout.class);
    target.ad_field = Utils.findRequiredViewAsType(source, R.id.adField, "field 'ad_field'", EditText.class);
    target.ad_field_wrapper = Utils.findRequiredViewAsType(source, R.id.adFieldWrapper, "field 'ad_field_wrapper'", TextInputLayout.class);
    target.ad_price_field = Utils.findRequiredViewAsType(source, R.id.adPriceField, "field 'ad_price_field'", EditText.class);
    target.ad_price_wrapper = Utils.findRequiredViewAsType(source, R.id.adPriceWrapper, "field 'ad_price_wrapper'", TextInputLayout.class);
    // The image list is looked up by the id adImagesViewPager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.adImagesViewPager, "field 'recyclerView'", RecyclerView.class);
    // Same pattern as the image button: one lookup serves both the field and the click that calls
    // onUpload.
    view = Utils.findRequiredView(source, R.id.btnUploadProduct, "field 'uploadProductBtn' and method 'onUpload'");
    target.uploadProductBtn = Utils.castView(view, R.id.btnUploadProduct, "field 'uploadProductBtn'", Button.class);
    viewBtnUploadProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
    // The category button follows the same pattern and calls selectCategory.
    view = Utils.findRequiredView(source, R.id.btnSelectCategory, "field 'btnselectCategory' and method 'selectCategory'");
    target.btnselectCategory = Utils.castView(view, R.id.btnSelectCategory, "field 'btnselectCategory'", Button.class);
    viewBtnSelectCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCategory();
      }
    });
    target.noImg = Utils.findRequiredViewAsType(source, R.id.noimg, "field 'noImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUploadBtn = null;
    target.user_phone = null;
    target.user_phone_wrapper = null;
    target.ad_field = null;
    target.ad_field_wrapper = null;
    target.ad_price_field = null;
    target.ad_price_wrapper = null;
    target.recyclerView = null;
    target.uploadProductBtn = null;
    target.btnselectCategory = null;
    target.noImg = null;

    // Detaching the listeners drops the views' hold on the fragment through the captured target.
    viewImgUploadBtn.setOnClickListener(null);
    viewImgUploadBtn = null;
    viewBtnUploadProduct.setOnClickListener(null);
    viewBtnUploadProduct = null;
    viewBtnSelectCategory.setOnClickListener(null);
    viewBtnSelectCategory = null;
  }
}
