// Stand-in for the Qiyu customer-service SDK (not served): creates the message screen; no service connection exists.
package com.qiyukf.unicorn.api;

import android.view.ViewGroup;

import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class Unicorn {
    private Unicorn() {}

    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, ViewGroup titleBar) {
        return ServiceMessageFragment.newInstance(title, source == null ? null : source.title,
                source == null ? 0L : source.groupTmpId);
    }

    /** There is no signed-in visitor to sign out. */
    public static void logout() {}
}
