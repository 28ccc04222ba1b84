package com.bridevio.iboss.wholesale;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.Backend;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the screen tests: the shared test helper (activity/Backend), the servers started, the demo seller logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class Seller extends Backend {
    /** Set again: another test may change it. */
    @BeforeClass
    public static void servers() throws Exception {
        start();
        System.setProperty(Constants.SERVER_PROPERTY, server.getBaseUrl());
    }

    @Before
    public void signIn() throws Exception {
        login();
    }

    /** The data part of a backend answer. */
    public static JsonObject data(String path, String form) throws Exception {
        return GSON.fromJson(post(path, form), JsonObject.class).getAsJsonObject("data");
    }

    /** FastClick lets one screen open per 800 ms. */
    public static void pause() throws InterruptedException {
        Thread.sleep(850);
    }

    public static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter() != null && rows(rv) > 0);
        return rv;
    }

    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
