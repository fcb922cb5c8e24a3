/*
 * Main screen of a prompt-text tool. It lists stored prompt entries from WordBeanSqlUtil in a grid
 * and filters them with a search box. New entries come from a camera scan with OCR, an imported
 * txt or Word file, or manual entry, and each path ends by opening AddWrodActivity with title and
 * detail extras. Each import asks for permission, shows a picker, does its work on
 * BackgroundExecutor, and then uses runOnUiThread to hide the loading dialog and navigate. The
 * grid is rebuilt from the database by showListView on resume, on a ChangeData event and after a
 * delete, while the shared field mSearchName drives both filtering and red highlighting in
 * WordAdapter.
 */
package com.brabevel.yytiptool.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brabevel.yyfilepickerlibrary.SDK.YYPickSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yytiptool.AD.MyApp;
import com.brabevel.yytiptool.App.YYOcrUtils;
import com.brabevel.yytiptool.Bean.ChangeData;
import com.brabevel.yytiptool.Bean.WordBean;
import com.brabevel.yytiptool.Bean.WordBeanSqlUtil;
import com.brabevel.yytiptool.FloatTip.CoverViewSDK;
import com.brabevel.yytiptool.R;
import com.brabevel.yytiptool.Util.DataUtil;
import com.brabevel.yytiptool.Util.ImgUtil;
import com.brabevel.yytiptool.Util.JumpActivityUtils;
import com.brabevel.yytiptool.Util.LayoutDialogUtil;
import com.brabevel.yytiptool.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.MyGridView;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.MySearchView;
import com.brabevel.yyviewsdklibrary.View.MyTitleView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.scan.SDK.YYScanSDK;

/**
 * Implements View.OnClickListener so the scan, file, edit and exit buttons registered in initView
 * all route into onClick, which tells them apart by view ID.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private MyTitleView mIdTotal;
    private RoundedImageView mImgUserLogo;
    private MyNameDetailView mIdBtQuetion;
    private MyGridView mIdGridview;
    private LinearLayout mIdLeft;
    private TextView mIdBtExit;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdMainTopLayout;
    private RelativeLayout mIdBarLayout;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdServer;
    private MyNameDetailView mIdPrivate;

    private Intent mIntent;
    private TitleBarView mIdTitleBar;
    /**
     * Current search text. The search box listener sets it, and so does WordAdapter.setData.
     * getView reads it to decide whether to highlight titles, and null or empty means no
     * highlighting.
     */
    private String mSearchName;
    private MySearchView mIdSearchView;
    private LinearLayout mIdEmpty;
    private String mKeyWord;
    /**
     * Text extracted by inputWord on a background thread and read later inside the UI-thread
     * runnable that the same task posts.
     */
    private String mDoc2String;
    /**
     * Full list last loaded by showListView. The search filter works from this list, not from what
     * the adapter currently shows, so each keystroke filters from scratch.
     */
    private List<WordBean> mWordBeanList;
    /**
     * Replaced with a new instance on every showListView call.
     */
    private WordAdapter mWordAdapter;
    private LinearLayout mBtScan;
    private LinearLayout mBtFile;
    private LinearLayout mBtEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // initView must run before init because init attaches listeners to views found there.
        // initFirstData comes last so that seeded rows exist before onResume loads the list.
        initView();
        init();
        initFirstData();
        // Registration is guarded because registering the same subscriber twice makes EventBus
        // throw. It is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any ChangeData posted while registered reloads the list on the main thread, and the event's
     * contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeData changeData) {
        showListView();
    }

    /**
     * Wires the title bar, the drawer entries and the settings rows, and relies on initView having
     * assigned every field it touches.
     */
    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The title bar's back button opens the side drawer from the start edge instead of
                // leaving the screen.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // Popup positions map to these labels in order: 0 clears all prompts and 1 exits
                // the app.
                String[] labels = {"清空提示词", "退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this, labels, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String value) {
                        switch (position) {
                            case 0:
                                // With an empty table it warns and skips the confirmation dialog
                                // entirely.
                                if (WordBeanSqlUtil.getInstance().searchAll().size() == 0) {
                                    ToastUtil.warning("当前提示词数量为空");
                                    return;
                                }
                                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要清空所有提示词历史？", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isOK) {
                                        if (isOK) {
                                            // Deletes only after the user confirms, then reloads
                                            // so the grid, the count and the empty view match the
                                            // now empty table.
                                            WordBeanSqlUtil.getInstance().delAll();
                                            showListView();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                MyApp.getInstance().exit();
                                break;
                        }
                    }
                });
            }
        });

        // Shows the versionName from the package manager, or just the prefix when getVersion falls
        // back to an empty string.
        mIdBtUpdate.setDetail("当前版本：" + getVersion());

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The service agreement and privacy rows both open WebViewActivity, passing a
                // title and a bundled asset page as extras.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                try {
                    // Opens the store listing for this app's own package name. When no app handles
                    // the market scheme, startActivity throws and the catch shows an error toast
                    // instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The feedback row only shows a contact dialog, handled by sendMail.
                sendMail();
            }

            @Override
            public void onChecked(boolean isCheck) {

            }
        });

    }

    private void shareApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://a.app.qq.com/o/simple.jsp?pkgname=" + MyApp.getContext().getPackageName());
        intent.setType("text/plain"); // 纯文本
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Shows a contact dialog whose confirm button copies the support mailbox to the clipboard
     * through setCopyText. Cancel does nothing.
     */
    private void sendMail() {
        LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "如在使用过程中遇到任何问题，请联系我们：support@mail.example", true, true, "取消", "复制邮箱", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOK) {
                if (isOK) {
                    setCopyText(MainActivity.this, "support@mail.example");
                }
            }
        });

    }


    /**
     * Any failure in getting the clipboard service or setting the clip is printed and otherwise
     * ignored, so callers get no signal that the copy failed.
     */
    public void setCopyText(Context context, String copyStr) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）,其他的还有
            // newHtmlText、newIntent、newRawUri、newUri
            ClipData clip = ClipData.newPlainText("Label", copyStr);
            // 把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Seeds four sample prompts once, on the first launch as flagged by DataUtil, then clears the
     * flag so later launches skip seeding.
     */
    private void initFirstData() {
        if (DataUtil.getFisrt(MyApp.getContext())) {
            addDemo("软件简介", "星辰提示词工具是一款手机提示词软件。支持扫描识别、导入Word/TXT等多种方式快速添加提示词，实时统计数量。悬浮窗自由调节位置、大小、字体与语速，兼容横竖屏全屏模式，适配各类拍摄场景。让主播、演讲者轻松掌控节奏，告别忘词尴尬，提升表达流畅度与专业感。");
            addDemo("特点一", "软件支持全局悬浮显示，用户可以任意拖动悬浮窗口大小、显示位置、显示的字体大小、播放速度等各种参数。");
            addDemo("特点二", "软件支持全屏显示，可以选择横屏全屏显示，也可以显示竖屏全屏显示，用户根据自己的使用场景自行选择即可。");
            addDemo("特点三", "软件支持多种导入提示词方式，比如：直接扫描识别文本内容、导入word文件、导入txt文件、用户手动输入内容等。");
            // The flag is cleared only after all four rows have been added.
            DataUtil.setFisrt(MyApp.getContext(), false);
            // The activity registers with EventBus only after this method returns in onCreate, so
            // this post does not reach it. Its own list is loaded by onResume, and the event
            // serves any other registered subscribers.
            EventBus.getDefault().post(new ChangeData(true));
        }
    }

    /**
     * Each demo's fifth constructor argument is the current row count plus one, computed before
     * insertion. On an empty table the four demos therefore receive 1, 2, 3 and 4 in call order.
     * The ID comes from TimeUtils.createID and the date from TimeUtils.getCurrentDateInt.
     */
    private static void addDemo(String word, String detail) {
        WordBeanSqlUtil.getInstance().add(new WordBean(null, TimeUtils.createID(), word, detail, WordBeanSqlUtil.getInstance().searchAll().size() + 1, "", TimeUtils.getCurrentDateInt(), false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up entries added or edited in AddWrodActivity when the user returns
        // to this screen.
        showListView();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     */
    private String getVersion() {
        try {
            String pkName = this.getPackageName();
            return this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Binds every view field from activity_main_new and attaches the button and search listeners.
     * It must run before init and before showListView.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdBtQuetion = (MyNameDetailView) findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = (MyNameDetailView) findViewById(R.id.id_bt_update);
        mIdServer = (MyNameDetailView) findViewById(R.id.id_server);
        mIdPrivate = (MyNameDetailView) findViewById(R.id.id_private);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);
        mIdMainTopLayout = (LinearLayout) findViewById(R.id.id_main_top_layout);
        mIdBarLayout = (RelativeLayout) findViewById(R.id.id_bar_layout);
        mIdEmpty = (LinearLayout) findViewById(R.id.id_empty);
        mIdSearchView = (MySearchView) findViewById(R.id.id_search_view);
        mBtScan = (LinearLayout) findViewById(R.id.bt_scan);
        mBtFile = (LinearLayout) findViewById(R.id.bt_file);
        mBtEdit = (LinearLayout) findViewById(R.id.bt_edit);
        mIdTotal = (MyTitleView) findViewById(R.id.id_total);
        mIdGridview = (MyGridView) findViewById(R.id.id_gridview);

        // These four buttons share this activity as their listener, and onClick tells them apart
        // by view ID.
        mBtScan.setOnClickListener(this);
        mBtFile.setOnClickListener(this);
        mBtEdit.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        // Filtering is a plain, case-sensitive substring match on title or detail over
        // mWordBeanList. For the key 特点, only the three seeded 特点 entries pass, matched by title.
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String key) {
                mSearchName = key;
                // An empty key restores the full list and passes null, which also clears
                // mSearchName through setData so titles are drawn without highlighting.
                if (TextUtils.isEmpty(mSearchName)) {
                    if (mWordAdapter != null) {
                        mWordAdapter.setData(mWordBeanList, null);
                    }
                } else {
                    List<WordBean> newList = new ArrayList<>();
                    // With no loaded entries nothing is filtered, and the adapter is left as it
                    // is.
                    if (mWordBeanList != null && mWordBeanList.size() > 0) {
                        for (WordBean wordBean : mWordBeanList) {
                            if (wordBean.getTitle().contains(mSearchName) || wordBean.getDetail().contains(mSearchName)) {
                                newList.add(wordBean);
                            }
                        }
                        if (mWordAdapter != null) {
                            // Passing the key makes getView wrap each match in the title with a
                            // red font tag.
                            mWordAdapter.setData(newList, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void onclick(String key) {

            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_scan:
                scanMethod();
                break;
            case R.id.bt_edit:
                // Manual entry opens AddWrodActivity with no extras.
                startActivity(new Intent(this, AddWrodActivity.class));
                break;
            case R.id.bt_file:
                btFile(v);
                break;
            case R.id.id_bt_exit:
                // The drawer's exit button and the title menu's second item both end in MyApp's
                // exit.
                MyApp.getInstance().exit();
                break;
        }
    }

    /**
     * Asks for storage access first and only then shows the import popup anchored to the tapped
     * button: position 0 imports a txt file and 1 imports a Word file. The chosen import shows its
     * own dialog and asks for storage access again.
     */
    private void btFile(View v) {
        YYPerUtils.sdThree(this, "本地存储权限申请目的：\n" +
                "读取本地文件、文件分享、文件保存", new OnPerListener() {
            @Override
            public void result(boolean isOK, String msg) {
                if (isOK) {
                    String[] labels = {"导入txt文件", "导入word文件"};
                    int[] icons = {R.drawable.f_txt, R.drawable.f_word};
                    YYSDK.getInstance().showPopup(MainActivity.this, labels, icons, v, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String value) {
                            switch (position) {
                                case 0:
                                    inputText();
                                    break;
                                case 1:
                                    inputWord();
                                    break;
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * 扫描
     */
    private void scanMethod() {
        // Runs in this order: camera permission, a scan, saving the first bitmap to an app file,
        // OCR off the UI thread, and finally AddWrodActivity on the UI thread. The recognized text
        // is passed only as detail, so the new entry has no preset title.
        YYPerUtils.cameraThree(MainActivity.this, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
            @Override
            public void result(boolean isOK, String msg) {
                if (isOK) {

                    YYScanSDK.getInstance().cameraScanOne(MainActivity.this, new YYScanSDK.OnBitmapListResultListener() {
                        @Override
                        public void result(boolean isOk, List<Bitmap> bitmapList) {
                            if (isOk) {
                                // Only the first bitmap of the returned list is used.
                                Bitmap bitmap = bitmapList.get(0);
                                // The loading dialog stays up until the OCR result handler hides
                                // it on the UI thread.
                                LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "");
                                // 保存扫描得到的图片
                                String imgPath = ImgUtil.saveBitmpToAPPFile(bitmap, TimeUtils.createID());

                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // OCR receives the saved image path, not the bitmap, so
                                        // the save above must finish first. It runs on the UI
                                        // thread before this task is queued.
                                        YYOcrUtils.getInstance().startOCR(MainActivity.this, imgPath, new YYOcrUtils.OnORCResultListener() {
                                            @Override
                                            public void result(final String strResult) {

                                                // Dialog and navigation work is posted with
                                                // runOnUiThread so that it happens on the main
                                                // thread, whichever thread delivers the OCR result.
                                                MainActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LoadingDialog.hidden();
                                                        // Null or empty OCR text counts as failure and only
                                                        // shows an error toast.
                                                        if (!TextUtils.isEmpty(strResult)) {
                                                            Intent intent = new Intent(MainActivity.this, AddWrodActivity.class);
                                                            intent.putExtra("detail", strResult);
                                                            startActivity(intent);
                                                        } else {
                                                            ToastUtil.err("识别失败");
                                                        }
                                                    }
                                                });

                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

    }

    private void inputWord() {


        // Runs a confirmation, then storage permission, then a file picker restricted to doc and
        // docx. Extraction happens on BackgroundExecutor, and the result goes to AddWrodActivity
        // as title and detail.
        LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "目前仅支持导入2003版本word，请确认版本一样再导入哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOK) {
                if (isOK) {
                    YYPerUtils.sdThree(MainActivity.this, "本地存储权限申请目的：\n" +
                            "读取本地文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean isOK, String msg) {
                            if (isOK) {
                                // The trailing arguments restrict the picker to doc and docx, and
                                // only docs.get(0) is used afterwards.
                                YYPickSDK.getInstance(MainActivity.this).choseFileList(1, false, new YYPickSDK.OnPickListener() {
                                    @Override
                                    public void result(boolean isSuccess, String error, final List<String> docs) {
                                        if (isSuccess) {
                                            final String path = docs.get(0);
                                            LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "");
                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        File file = new File(path);
                                                        String fileName = file.getName();
                                                        // The extension is the text after the last dot.
                                                        // Exactly doc selects the binary HWPF reader, and
                                                        // anything else falls to the OOXML reader. For
                                                        // report.docx, end is docx, so docx2String runs and
                                                        // the title becomes report.
                                                        String end = fileName.substring(fileName.lastIndexOf(".") + 1);
                                                        mDoc2String = "";
                                                        // Both readers catch their own exceptions and return
                                                        // the 识别错误 marker as text, so after a failed read
                                                        // the entry screen still opens with that marker as
                                                        // the detail.
                                                        if (end.equals("doc")) {
                                                            mDoc2String = doc2String(file);
                                                        } else {
                                                            mDoc2String = docx2String(file);
                                                        }
                                                        final String title = getFileName(file);
                                                        // mDoc2String is read inside the posted runnable,
                                                        // after the background assignment above has already
                                                        // completed.
                                                        MainActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                LoadingDialog.hidden();
                                                                Intent intent = new Intent(MainActivity.this, AddWrodActivity.class);
                                                                intent.putExtra("title", title);
                                                                intent.putExtra("detail", mDoc2String);
                                                                startActivity(intent);
                                                            }
                                                        });

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtil.err("识别失败");
                                                    }
                                                }
                                            });


                                        }
                                    }


                                }, "doc", "docx");

                            }
                        }
                    });
                }

            }
        });


    }


    /**
     * Returns the name with its last extension removed, so a.b.txt becomes a.b.
     */
    public String getFileName(File file) {
        String name = file.getName();
        // 去掉后缀名
        name = name.substring(0, name.lastIndexOf("."));
        return name;
    }

    /**
     * Follows the same shape as inputWord: a UTF-8 reminder dialog, storage permission, a txt-only
     * picker, then reading on a background thread. It ends by opening AddWrodActivity with the
     * file name as title and the file text as detail.
     */
    private void inputText() {
        LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "导入的txt文件需要转为UTF-8格式，不然中文会乱码哦！", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOK) {
                if (isOK) {
                    YYPerUtils.sdThree(MainActivity.this, "本地存储权限申请目的：\n" +
                            "读取本地文件、文件分享、文件保存", new OnPerListener() {
                        @Override
                        public void result(boolean isOK, String msg) {
                            if (isOK) {
                                YYPickSDK.getInstance(MainActivity.this).choseFile("txt", 1, false, new YYPickSDK.OnPickListener() {
                                    @Override
                                    public void result(boolean isSuccess, String error, final List<String> docs) {
                                        if (isSuccess) {
                                            final String path = docs.get(0);
                                            // Unlike the Word import, this loading dialog carries
                                            // a processing message.
                                            LoadingDialog.show(MainActivity.this, LoadingDialog.DialogType.CENTER, true, "文本处理中……");

                                            BackgroundExecutor.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final String title = getFileName(new File(path));
                                                    final String content = getFileContent(path);
                                                    MainActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            LoadingDialog.hidden();
                                                            Intent intent = new Intent(MainActivity.this, AddWrodActivity.class);
                                                            intent.putExtra("title", title);
                                                            intent.putExtra("detail", content);
                                                            startActivity(intent);
                                                        }
                                                    });


                                                }
                                            });

                                        }
                                    }
                                });


                            }
                        }
                    });
                }

            }
        });


    }

    /**
     * Decodes the file as UTF-8 line by line and appends a newline after every line, including the
     * last. A file holding a, CRLF, b therefore yields a, newline, b, newline. On any exception it
     * returns the text read so far, which is empty if the file could not be opened.
     */
    public static String getFileContent(String filePath) {
        String str = "";
        File file = new File(filePath);
        // try-with-resources closes the file stream, and the reader wrappers sit on top of that
        // stream.
        try (InputStream is = new FileInputStream(file)) {
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String temp = null;
            while ((temp = br.readLine()) != null)
                str += temp + "\n";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reloads every entry from the database and updates the total count and the empty placeholder.
     * It then installs a new adapter over the full list, so any filtered result shown before is
     * replaced.
     */
    private void showListView() {
        mWordBeanList = WordBeanSqlUtil.getInstance().searchAll();
        mIdTotal.setTitle("当前提示词数量：" + mWordBeanList.size());
        if (mWordBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        mWordAdapter = new WordAdapter(mWordBeanList);
        mIdGridview.setAdapter(mWordAdapter);
    }


    /**
     * Grid adapter that shows each entry with float, landscape, edit and delete actions and reads
     * the outer mSearchName for highlighting. getItem and getItemId return fixed placeholders, so
     * every action binds its entry directly inside getView.
     */
    private class WordAdapter extends BaseAdapter {

        private List<WordBean> mList;

        public WordAdapter(List<WordBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each listener
            // is bound to the entry at this position.
            View view = View.inflate(MainActivity.this, R.layout.item_tici, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.id_title);
            TextView tvDetail = (TextView) view.findViewById(R.id.id_detail);
            LinearLayout btFloat = (LinearLayout) view.findViewById(R.id.bt_float);
            LinearLayout btActivity = (LinearLayout) view.findViewById(R.id.bt_activity);
            LinearLayout btLan = (LinearLayout) view.findViewById(R.id.bt_lan);
            LinearLayout btMore = (LinearLayout) view.findViewById(R.id.bt_more);
            LinearLayout btDel = (LinearLayout) view.findViewById(R.id.bt_del);
            final WordBean wordBean = mList.get(position);

            String title = wordBean.getTitle();
            if (TextUtils.isEmpty(mSearchName)) {
                tvTitle.setText(title);
            } else {
                // Highlights by replacing each occurrence of the key in the title with a red font
                // tag and parsing the result as HTML. Title 特点一 with key 特点 shows a red 特点
                // followed by 一. The detail can match the filter but is never highlighted.
                tvTitle.setText(Html.fromHtml(title.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            tvDetail.setText(wordBean.getDetail());

            btFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    floatMethod(wordBean);
                }
            });

            btLan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    land(wordBean);
                }
            });

            // Tapping the row itself opens the portrait display through pro.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pro(wordBean);
                }
            });

            btMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit passes tipID along with the current title and detail to
                    // AddWrodActivity.
                    Intent intent = new Intent(MainActivity.this, AddWrodActivity.class);
                    intent.putExtra("tipID", wordBean.getWordID());
                    intent.putExtra("title", wordBean.getTitle());
                    intent.putExtra("detail", wordBean.getDetail());
                    startActivity(intent);
                }
            });

            btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutDialogUtil.showSureDialog(MainActivity.this, MainActivity.this.getString(R.string.sd08), MainActivity.this.getString(R.string.sd09), true, true, MainActivity.this.getString(R.string.cancel), MainActivity.this.getString(R.string.sure), new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOK) {
                            if (isOK) {
                                try {
                                    // After confirmation, deletes by the entry's word ID and
                                    // rebuilds the list from the database. Exceptions are printed,
                                    // and the list stays as it was.
                                    WordBeanSqlUtil.getInstance().delByID(wordBean.getWordID());
                                    showListView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            });

            return view;
        }

        /**
         * Swaps the shown list and the key together so that getCount, getView and the highlight
         * stay consistent, then redraws.
         */
        public void setData(List<WordBean> list, String key) {
            this.mList = list;
            mSearchName = key;
            notifyDataSetChanged();
        }
    }

    /**
     * pro and land hand the entry to their display screens through static DataUtil fields rather
     * than intent extras, so those fields are set before the jump.
     */
    private void pro(WordBean wordBean) {
        DataUtil.nowTitle = wordBean.getTitle();
        DataUtil.nowDetail = wordBean.getDetail();
        JumpActivityUtils.JumpToActivity(this, WordProTiCiActivity.class);
    }

    private void land(WordBean wordBean) {
        DataUtil.nowTitle = wordBean.getTitle();
        DataUtil.nowDetail = wordBean.getDetail();
        JumpActivityUtils.JumpToActivity(this, WordLanTiCiActivity.class);
    }

    /**
     * Also records the entry ID. The DataUtil fields are set before the overlay permission check,
     * so they hold this entry even when showing is refused.
     */
    private void floatMethod(WordBean wordBean) {
        DataUtil.nowID = wordBean.getWordID();
        DataUtil.nowTitle = wordBean.getTitle();
        DataUtil.nowDetail = wordBean.getDetail();
        // Without overlay permission, it shows an error, sends the user to the permission screen
        // and stops, and the user has to tap again after granting.
        if (!YYPerUtils.hasOp()) {
            ToastUtil.err("请先打开悬浮权限！");
            YYPerUtils.openOp();
            return;
        }
        Log.d("WordAdapter", "FloatEnumShow");
        // Shows the floating view with the application context rather than the activity, then
        // calls MyApp's updateDetail.
        CoverViewSDK.getInstance().show(MyApp.getContext());
        MyApp.getInstance().updateDetail();
    }

    /**
     * Reads a binary Word file with POI's HWPF extractor and joins its paragraph strings without
     * adding any separator between them. Any exception that reaches the outer catch returns the
     * 识别错误 marker.
     */
    public static String doc2String(File file) {
        try {


            StringBuffer text = new StringBuffer();
            WordExtractor wordExtractor = null;
            try {
                POIFSFileSystem poifsFileSystem = new POIFSFileSystem(new FileInputStream(file));
                wordExtractor = new WordExtractor(poifsFileSystem);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String[] paragraphText = wordExtractor.getParagraphText();
            for (String para : paragraphText) {
                text.append(para);
            }
            return text.toString();

        } catch (Exception e) {
            return "识别错误";
        }
    }

    /**
     * Failures while opening or parsing return the same "识别错误" marker. The stream is closed on both
     * paths.
     */
    public static String docx2String(File file) throws IOException {
        InputStream fs = null;
        String fileText = "";
        try {
            fs = new FileInputStream(file.getAbsolutePath());
            XWPFDocument doc = new XWPFDocument(fs);
            XWPFWordExtractor extractor = new XWPFWordExtractor(doc);
            // Whatever text XWPFWordExtractor renders for the document becomes the result.
            fileText = extractor.getText();
        } catch (Exception e) {
            fileText = "识别错误";
        }
        try {
            if (fs != null) fs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileText;
    }

}
