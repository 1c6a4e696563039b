/*
 * Builds its request URL from the title suggest endpoint, using the text currently in the owner's
 * editor and a null second argument.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.components.SuggestAdapter2;

class LocalSuggestAdapter extends SuggestAdapter2 {

    final SuggestEditor owner;

    LocalSuggestAdapter(SuggestEditor owner, Context context, String sid) {
        super(context, sid);
        this.owner = owner;
    }

    @Override
    protected String buildUrl(CharSequence query) {
        return ApiUrls.titleSuggestUrl(owner.editor.getText().toString(), null);
    }

}
