/*
 * Stand-in for XDroid's XActivity (the library is not served): a working base screen that sets the
 * layout from getLayoutId(), binds the views, then runs initData and setListener.
 */
package cn.droidlover.xdroid.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.droidlover.xdroid.kit.KnifeKit;

public abstract class XActivity extends AppCompatActivity {

    protected Activity context;
    private UiDelegate uiDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        KnifeKit.bind(this);
        initData(savedInstanceState);
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void setListener() {
    }

    public UiDelegate getUiDelegate() {
        if (uiDelegate == null) uiDelegate = new UiDelegate(this);
        return uiDelegate;
    }

    public void toastShort(String msg) {
        getUiDelegate().toastShort(msg);
    }

    public void toastLong(String msg) {
        getUiDelegate().toastLong(msg);
    }
}
