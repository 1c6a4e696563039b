/*
 * Builds its request URL from the company suggest endpoint, using the text in the owner's editor
 * at the moment the URL is built; showResults installs it.
 */
package com.evrotia.app.ui.dialog;

import android.content.Context;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.ui.components.SuggestAdapter2;

class ServerSuggestAdapter extends SuggestAdapter2 {

    final SuggestEditor owner;

    ServerSuggestAdapter(SuggestEditor owner, Context context, String sid) {
        super(context, sid);
        this.owner = owner;
    }

    @Override
    protected String buildUrl(CharSequence query) {
        return ApiUrls.companySuggestUrl(owner.editor.getText().toString());
    }

}
