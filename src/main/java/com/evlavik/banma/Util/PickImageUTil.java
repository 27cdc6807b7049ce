/*
 * Lets an activity get an image from the camera or the gallery, asking for each result to be
 * written to a timestamp-named file under the app's external pictures directory. Each choice
 * creates a new file and Uri. A camera shot comes back with request code 1 and is then cropped
 * into the same file; gallery picks and crops come back with code 0. getPhotoUri, getPath and
 * decodeUriAsBitmap then read that file, so they follow the latest choice.
 */
package com.evlavik.banma.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

/**
 * 选择图片: 拍照(requestCode 1, 之后调用cropImageUriByTakePhoto裁剪)或从相册选择并裁剪(requestCode 0).
 * 裁剪结果写入getPath()所指的文件
 */
public class PickImageUTil {

	private static final int PIC_FROM_CAMERA = 1;
	private static final int PIC_FROM_LOCALPHOTO = 0;

	private Activity activity;
	private File photoFile;
	private Uri photoUri;

	public PickImageUTil(Activity activity) {
		this.activity = activity;
	}

	/**选择 拍照 或 相册; 每次选择都用一个新文件**/
	public void showChoosePhotoDialog() {
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
						dir.mkdirs();
						photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
						photoUri = Uri.fromFile(photoFile);
						// Index 0 is the first item, the camera entry.
						if (which == 0) {
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
							activity.startActivityForResult(intent, PIC_FROM_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
							intent.setType("image/*");
							putCropExtras(intent);
							activity.startActivityForResult(intent, PIC_FROM_LOCALPHOTO);
						}
					}
				}).show();
	}

	/**裁剪刚拍的照片, 结果仍写入同一文件**/
	public void cropImageUriByTakePhoto() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		putCropExtras(intent);
		// Uses the gallery's request code, so the caller handles a cropped photo like a gallery
		// pick.
		activity.startActivityForResult(intent, PIC_FROM_LOCALPHOTO);
	}

	/**
	 * Asks for a square 300x300 JPEG crop written to photoUri instead of being returned in the
	 * result intent.
	 */
	private void putCropExtras(Intent intent) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
	}

	/**所选图片的Uri; 还没有图片(未选择或未写入)时为null**/
	public Uri getPhotoUri() {
		// An empty file means nothing was written yet, so it counts as no image.
		if (photoFile == null || !photoFile.exists() || photoFile.length() == 0) {
			return null;
		}
		return photoUri;
	}

	/**所选图片的文件路径**/
	public String getPath() {
		return photoFile == null ? null : photoFile.getPath();
	}

	/**
	 * Any failure, such as a missing file or no Uri yet, is logged and gives null.
	 */
	public Bitmap decodeUriAsBitmap() {
		try {
			InputStream in = activity.getContentResolver().openInputStream(photoUri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
