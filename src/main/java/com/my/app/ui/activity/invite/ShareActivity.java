/*
 * Builds a shareable invite card. initViews fills in the invite code from the Intent extra "code"
 * and the stored nickname and avatar. Once the QR image is laid out, it generates a QR bitmap
 * sized to that view on a worker thread. Back on the UI thread, the bitmap is set, the whole root
 * layout is drawn into a bitmap and written to a cache file named after the invite code, and that
 * file is handed to ShareUtils.shareFile.
 */
package com.my.app.ui.activity.invite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConfig;
import unnamed.BitmapUtils;
import unnamed.ImageLoader;
import unnamed.ShareUtils;

public class ShareActivity extends AppBaseActivity {

    public RelativeLayout rootLayout;

    public ImageView qrCodeImage;
    public TextView inviteCodeText;

    public TextView nicknameText;
    public ImageView avatarImage;

    public String inviteCode = null;



    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initViews() {

        inviteCode = getIntent().getStringExtra("code");

        rootLayout = findViewById(R.id._RelativeLayoutRoot);
        qrCodeImage = findViewById(R.id._ImageViewQrCode);
        inviteCodeText = findViewById(R.id.TextViewInviteCode);
        inviteCodeText.setText(inviteCode);
        nicknameText = findViewById(R.id._TextViewNickname);
        String nickname = AppConfig.getInstance().getNickname();
        // A missing nickname shows empty text rather than the layout's default.
        if(nickname != null)
        {
            nicknameText.setText(nickname);
        }
        else
        {
            nicknameText.setText("");
        }
        avatarImage = findViewById(R.id._ImageViewAvatar);
        String icon = AppConfig.getInstance().getHeadImgUrl();
        if(icon != null)
        {
            ImageLoader.load(avatarImage,icon);
        }

        // 等布局完成后再按控件尺寸生成二维码
        qrCodeImage.post(new Runnable() {
            @Override
            public void run() {

                // QR generation runs off the UI thread. Setting the bitmap, capturing the view and
                // sharing then go through runOnUiThread, since views are touched there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {


                        Bitmap b = BitmapUtils.createQrCode("https://lanhuapp.com/web/#/item/project/detailDetach?tid=YOUR_TEAM_ID&pid=YOUR_PROJECT_ID&project_id=YOUR_PROJECT_ID&image_id=YOUR_IMAGE_ID&fromEditor=true&type=image", qrCodeImage.getWidth(), qrCodeImage.getHeight());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                qrCodeImage.setImageBitmap(b);

                                // Creates the images cache directory first, since the output
                                // stream below cannot create missing parent directories.
                                File file = new File(getCacheDir()+"/images/");
                                if(!file.exists())
                                    file.mkdirs();
                                // A null inviteCode still yields a name, "share_null.png", through
                                // string concatenation.
                                File file2 = new File(getCacheDir()+"/images/"+"share_"+inviteCode+".png");
                                // The capture follows setImageBitmap so that the saved card
                                // includes the QR code.
                                saveBitmap(captureView(rootLayout),file2.getPath());

                                // Same path as file2, rebuilt for the share call.
                                File targetFile =  new File(getCacheDir()+"/images/"+"share_"+inviteCode+".png");

                                ShareUtils.shareFile(ShareActivity.this,targetFile);

                            }
                        });


                    }
                }).start();

            }
        });
    }

    // 获取一个 View 的缓存视图
    public static Bitmap captureView(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // 保存图片到 文件
    public static void saveBitmap(Bitmap bitmap, String pathname) {
        try {
            File file = new File(pathname);
            FileOutputStream out = new FileOutputStream(file);
            // Compressed as JPEG at quality 80; any failure is printed and not passed on to the
            // caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
