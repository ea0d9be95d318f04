/*
 * Stand-in for XDroid's XFragment (the library is not served): inflates getLayoutId(), binds the
 * views, then runs initData and setListener before the fragment resumes.
 */
package cn.droidlover.xdroid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroid.kit.KnifeKit;

public abstract class XFragment extends Fragment {

    protected Activity context;
    private UiDelegate uiDelegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        KnifeKit.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void setListener() {
    }

    public UiDelegate getUiDelegate() {
        if (uiDelegate == null) uiDelegate = new UiDelegate(context);
        return uiDelegate;
    }

    public void toastShort(String msg) {
        getUiDelegate().toastShort(msg);
    }

    public void toastLong(String msg) {
        getUiDelegate().toastLong(msg);
    }
}
