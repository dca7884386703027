/*
 * Builds and posts an ad with photos. The user fills in text, phone (prefilled from the saved
 * sign-in number) and price, picks a category through a dialog, and adds images from the camera or
 * gallery, whose file paths go into the adapter. onUpload builds the form, which also sets field
 * errors, and sends createAd with the stored cookie only when no wrapper shows an error. On
 * success the callback takes the new ad's id and uploadImages hands one job per image to
 * ImageUploadService. A listener counts finished jobs and shows a dialog once every job is done.
 * onDestroy unregisters the listener and unbinds from the service.
 */
package com.norvatia.android.zar.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.norvatia.android.core.RecyclerViewClickListener;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.activity.App;
import com.norvatia.android.zar.activity.BaseFragment;
import com.norvatia.android.zar.adapters.RecyclerImageAdapter;
import com.norvatia.android.zar.model.AdForm;
import com.norvatia.android.zar.model.Category;
import com.norvatia.android.zar.model.ErrorBody;
import com.norvatia.android.zar.service.ImageUploadService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadAdFragment extends BaseFragment implements SelectCategoryDialogFragment.CategoryDialogListener {

    @BindView(R.id.imgUploadBtn)
    Button imgUploadBtn;

    @BindView(R.id.userPhoneNumber)
    EditText user_phone;

    @BindView(R.id.userPhoneWrapper)
    TextInputLayout user_phone_wrapper;

    @BindView(R.id.adField)
    EditText ad_field;

    @BindView(R.id.adFieldWrapper)
    TextInputLayout ad_field_wrapper;

    @BindView(R.id.adPriceField)
    EditText ad_price_field;

    @BindView(R.id.adPriceWrapper)
    TextInputLayout ad_price_wrapper;


    @BindView(R.id.adImagesViewPager)
    RecyclerView recyclerView;

    @BindView(R.id.btnUploadProduct)
    Button uploadProductBtn;

    @BindView(R.id.btnSelectCategory)
    Button btnselectCategory;

    @BindView(R.id.noimg)
    ImageView noImg;

    /**
     * Stays null until onSelected runs. While it is null, the form is sent without a category id.
     */
    private Category chosenCategory;

    /**
     * Set only once the service connects. A non-null value is what tells onDestroy to unregister
     * and unbind.
     */
    private ImageUploadService.ImageUploadBinder imageUploadBinder;


    /**
     * Handed to the adapter as its initial list. At upload time the paths are taken from
     * adapter.getItems().
     */
    private List<String> images = new ArrayList<>();

    private RecyclerImageAdapter adapter;
    /**
     * Set to the number of jobs in uploadImages, and compared with the listener's done count to
     * decide when to show the success dialog.
     */
    private int totalImageCount;
    private Gson gson = new Gson();




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_ad, container, false);
        // Must run before initRecyclerView and initView, since both use injected views.
        ButterKnife.bind(this, view);

        initRecyclerView();
        initView();

        return view;
    }

    public void initRecyclerView(){

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The listener field is initialized when the fragment is constructed, so it is already
        // non-null here.
        this.adapter = new RecyclerImageAdapter(mActivity, images, listener);
        recyclerView.setAdapter(adapter);

    }
    public void initView(){

       ad_field.requestFocus();

       Glide.with(noImg.getContext())
                .load(R.drawable.none)
                .into(noImg);

       // Reads the number that SignInFragment saved on its last login click.
       String phone = getApp().getData("userPhoneNumber");
       user_phone.setText(phone);
    }

    @OnClick(R.id.imgUploadBtn)
    public void selectImageBtm(){

        openImage();
    }

    @OnClick(R.id.btnSelectCategory)
    public void selectCategory() {

        showCustomDialog();
    }

    @OnClick(R.id.btnUploadProduct)
    public void onUpload(){

        // When the app reports no network, nothing is sent and no message is shown from here.
        if(getApp().isNetworkConnected()){

            String cookie = getApp().getData("cookie");
            AdForm adForm = createAdsForm();
            // These checks read the errors that createAdsForm has just set, so the form must be
            // built first. For example, an empty price sets the price error and no request goes
            // out.
            if (ad_field_wrapper.getError() == null && user_phone_wrapper.getError() == null
                    && ad_price_wrapper.getError() == null) {
                getApp().getMyZarApi().createAd(cookie, adForm).enqueue(uploadAdsCallback);
            }


        }
    }

    /**
     * Clears all three errors and then sets one for each empty field. The form is returned either
     * way, and an empty price is sent as 0.0.
     */
    public AdForm createAdsForm() {

       AdForm adForm = new AdForm();
       if(chosenCategory!=null) {

           adForm.setCategoryId(chosenCategory.getId());
       }

        if (!getApp().isNetworkConnected()) {

            Toast.makeText(mActivity, "Интернет холболтоо шалгана уу", Toast.LENGTH_LONG).show();
        }
            String phone = user_phone.getText().toString();
            String adtext = ad_field.getText().toString();
            String price = ad_price_field.getText().toString();

            double newPrice = 0;

            if(price.length()>0){
                // A price of "1500" becomes 1500.0. The parse is skipped for empty text so
                // newPrice stays 0.
                newPrice = Double.parseDouble(price);
            }

            ad_field_wrapper.setError(null);
            ad_price_wrapper.setError(null);
            user_phone_wrapper.setError(null);

            if (TextUtils.isEmpty(adtext)) {

                ad_field_wrapper.setError("Хоосон байж болохгүй");
                ad_field_wrapper.getEditText().setBackground(null);
            }
            if (TextUtils.isEmpty(phone)) {

                user_phone_wrapper.setError("Хоосон байж болохгүй");
                user_phone_wrapper.getEditText().setBackground(null);
            }

            if (TextUtils.isEmpty(price)) {

                ad_price_wrapper.setError("Хоосон байж болохгүй");
                ad_price_wrapper.getEditText().setBackground(null);
            }

        adForm.setText(adtext);
        adForm.setPhoneOne(phone);
        adForm.setPrice(newPrice);

        return adForm;
    }

    /**
     * Offers two sources and passes request codes 1 and 2 to EasyImage. The picked image comes
     * back through onActivityResult.
     */
    private void openImage(){
        final CharSequence[] items = { "Камер", "Зургийн цомог" };

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The source is chosen by comparing the tapped item's text with the first and
                // second entries.
                if (items[item].equals(items[0])) {
                    // Camera

                    EasyImage.openCamera(UploadAdFragment.this, 1);
                } else if (items[item].equals(items[1])) {
                    // Photo Gallery

                    EasyImage.openGallery(UploadAdFragment.this, 2);
                }
            }
        });

        builder.create().show();

    }

    /**
     * The dialog runs in the child fragment manager, and setListener makes it call onSelected with
     * the chosen category.
     */
    private void showCustomDialog() {
        SelectCategoryDialogFragment dialog= new SelectCategoryDialogFragment();
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "CategoryDialog");
    }

    @Override
    public void onSelected(Category category) {
        Toast.makeText(mActivity, category.getName(), Toast.LENGTH_SHORT).show();
        btnselectCategory.setText(category.getName());
        chosenCategory = category;
    }


    private Callback<JsonObject> uploadAdsCallback=new Callback<JsonObject>() {
        @Override
        public void onResponse(@NonNull Call<JsonObject> call, Response<JsonObject> response) {

            if(response.code()==200){

                JsonObject object = response.body();

                if(object!=null) {

                    // The JsonObject is turned back into a string and re-parsed with Gson. For
                    // example, text "57" starts an upload of the images for ad 57.
                    String body = object.toString();
                    ErrorBody errorBody = gson.fromJson(body, ErrorBody.class);
                    // the response text carries the id of the created ad
                    uploadImages(Integer.parseInt(errorBody.getText()));
                }
            }else{

                try {

                    // On a non-200 status the error body is read as a string. If Gson gives null,
                    // which it does for empty input, the raw text is shown. If the body is not
                    // JSON, Html.fromHtml strips its markup before it is shown.
                    ResponseBody body = response.errorBody();
                    if(body!=null) {

                        String jsonBody = body.string();

                        try {

                            ErrorBody eBody = gson.fromJson(jsonBody,ErrorBody.class);
                            getApp().showDialog(mActivity, eBody != null ? eBody.getText() : jsonBody);

                        }catch(JsonSyntaxException e){


                            getApp().showDialog(mActivity, Html.fromHtml(jsonBody).toString());
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            Toast.makeText(mActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    private RecyclerViewClickListener listener = new RecyclerViewClickListener() {

        // The position is captured when the row is clicked. The positive button only closes the
        // dialog, while the negative one removes that item from the adapter.
        @Override
        public void onClick(View view, final int position) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

            builder.setMessage("Устгахуу? ")
                    .setPositiveButton("Үгүй", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Тийм", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            adapter.removeItem(position);
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }

    };
    /**
     * Builds the target URL from App.imageTargetUrl, the ad id and ".json", so id 57 ends in
     * "57.json". One Job is created per adapter item, with the stored path parsed as a Uri.
     */
    private void uploadImages(int adId) {



        String targetUrl = App.imageTargetUrl + adId + ".json";
        ArrayList<ImageUploadService.Job> jobs = new ArrayList<>();

        for(String item: adapter.getItems()){

            jobs.add(new ImageUploadService.Job(adId,targetUrl,Uri.parse(item)));
        }

        totalImageCount = jobs.size();

        Intent serviceIntent = new Intent(getApp(), ImageUploadService.class);
        serviceIntent.putExtra("command", ImageUploadService.COMMAND_UPLOAD_IMAGE);
        serviceIntent.putExtra("jobs", jobs);

        // Binding delivers the binder used to register the listener, and startService delivers the
        // jobs through the intent extras.
        mActivity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        mActivity.startService(serviceIntent);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {

            // Registering here means progress events reach the listener only after the connection
            // is made.
            imageUploadBinder = (ImageUploadService.ImageUploadBinder) service;
            imageUploadBinder.addListener(imageUploadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if(imageUploadBinder != null) { imageUploadBinder.removeListener(imageUploadListener); }
        }
    };


    private ImageUploadService.Listener imageUploadListener = new ImageUploadService.Listener() {

        // total and its accessors are not read by anything in this class. uploaded counts distinct
        // finished jobs.
        private int total;

        private int uploaded;

        private final Set<ImageUploadService.Job> doneJobs = new HashSet<>();


        @Override
        public void onUploadStatusChanged(ImageUploadService.Job job) {

            Log.e("upload process"," "+job.getUploadedSize());



            // Progress posted before a job ended may arrive after it, with the same job now DONE,
            // so each job is counted once.
            if(job.getStatus() ==  ImageUploadService.JobStatus.DONE && doneJobs.add(job)){

                uploaded +=1;

                // With three images, the success dialog appears on the third distinct DONE event.
                if(uploaded == totalImageCount) {

                    getApp().showDialog(mActivity,"Амжилттай");
                }
            }




        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUploaded() {
            return uploaded;
        }

        public void setUploaded(int uploaded) {
            this.uploaded = uploaded;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a received binder shows the service was bound. The listener is removed before
        // unbinding so it stops getting events.
        if (imageUploadBinder != null) {
            imageUploadBinder.removeListener(imageUploadListener);
            mActivity.unbindService(serviceConnection);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage matches the request codes from openImage. Each picked file's absolute path is
        // added to the adapter and later becomes one upload job.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
            @Override
            public void onImagePicked(File imagesFile, EasyImage.ImageSource source, int type) {


                String path = imagesFile.getAbsolutePath();
                adapter.addItem(path);

            }
        });
    }
}
