package com.my.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.sdk.R;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.BitmapUtils;
import unnamed.ImageLoader;

/**
 * Share card with avatar, nickname, invite code and QR code. loadQrCode renders the QR and saves a
 * snapshot of the whole card to the cache.
 */
public class ViewShare extends RelativeLayout {

    public interface Listener {
        void onSuccess();
    }

    public Context context;

    public RelativeLayout rootLayout;
    public ImageView qrCodeImage;
    public TextView nicknameText;
    public ImageView avatarImage;
    public TextView inviteCodeText;

    public String code;

    public Listener listener;

    public ViewShare(Context context) {
        super(context);
        initView(context);
    }

    public ViewShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewShare(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_share, this);

        rootLayout = (RelativeLayout) findViewById(R.id._RelativeLayoutRoot);
        qrCodeImage = findViewById(R.id._ImageViewQrCode);
        inviteCodeText = findViewById(R.id._TextViewInviteCode);
        nicknameText = (TextView) findViewById(R.id._TextViewNickname);
        String nickname = AppConfig.getInstance().getNickname();
        // A null nickname clears the field.
        if (nickname != null) {
            nicknameText.setText(nickname);
        } else {
            nicknameText.setText("");
        }
        avatarImage = (ImageView) findViewById(R.id._ImageViewAvatar);
        String headImgUrl = AppConfig.getInstance().getHeadImgUrl();
        // With no avatar URL, the layout's own image stays.
        if (headImgUrl != null) {
            ImageLoader.load(avatarImage, headImgUrl);
        }
    }

    public void setCode(String code) {
        this.code = code;
        inviteCodeText.setText(code);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadQrCode() {
        // Queued on the QR view so its width and height are read after layout. The QR bitmap is
        // sized from them.
        qrCodeImage.post(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Encoding runs off the UI thread. setCode should be called first: a null
                        // code becomes the text "null" in the URL.
                        final Bitmap qrBitmap = BitmapUtils.createQrCode("https://app.example/h5/share/?"
                                + "code=" + code
                                + "&pkg=" + context.getPackageName()
                                + "&channel=" + AppConfig.getInstance().getChannelId()
                                + "&ver=" + AppInfo.getInstance().getVersionName(), getQrCodeImage(ViewShare.this).getWidth(), getQrCodeImage(ViewShare.this).getHeight());
                        // Back on the UI thread to set the image and draw the card.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                qrCodeImage.setImageBitmap(qrBitmap);

                                // The images directory must exist before the file can be opened.
                                // The mkdirs result is not checked.
                                File file = new File(getShareContext(ViewShare.this).getCacheDir() + "/images/");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                file = new File(getShareContext(ViewShare.this).getCacheDir() + "/images/share_" + getCode(ViewShare.this) + ".png");
                                // Captured right after setImageBitmap, so the snapshot includes
                                // the new QR code.
                                Bitmap bitmap = captureView(getRootLayout(ViewShare.this));

                                saveBitmap(bitmap, file.getPath());

                                // Called even when saving failed, because saveBitmap only prints
                                // its errors.
                                if (getListener(ViewShare.this) != null) {
                                    getListener(ViewShare.this).onSuccess();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap. A zero width or height makes
     * createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap screenShoot = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShoot);
        view.draw(canvas);
        return screenShoot;
    }

    /**
     * Encodes as JPEG at quality 80 whatever the file name says. Exceptions are printed and not
     * rethrown.
     */
    public static void saveBitmap(Bitmap bitmap,String PathName) {
        try {
            File file = new File(PathName);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors used by the inner runnables to read this instance's fields.
     */
    public static String getCode(ViewShare share) {
        return share.code;
    }

    public static RelativeLayout getRootLayout(ViewShare share) {
        return share.rootLayout;
    }

    public static ImageView getQrCodeImage(ViewShare share) {
        return share.qrCodeImage;
    }

    public static Listener getListener(ViewShare share) {
        return share.listener;
    }

    public static Context getShareContext(ViewShare share) {
        return share.context;
    }
}
