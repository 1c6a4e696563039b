/*
 * Paged adapter of Comment rows gathered from several list keys and shown as TopicReplyView with
 * the owner's item layout and ordering flag. Each new item goes through addIfAbsent. Here that
 * first drops any comment whose id matches a name reported by the owner's callbacks, then defers
 * to the base check, which compares comment ids.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.db.Comment;
import com.evrotia.app.ui.views.TopicReplyView;

import org.json.JSONObject;

class TopicListAdapter extends PagedListAdapter
{
  final TopicListFragment owner;

  TopicListAdapter(TopicListFragment fragment, Context context, String[] listKeys)
  {
    super(context, listKeys);
    this.owner = fragment;
  }

  // Skips comments whose ids the callbacks report as excluded
  protected void addUnlessExcluded(Comment comment)
  {
    // With no callbacks, or a null array, nothing is excluded.
    if (this.owner.callbacks != null)
    {
      String[] excludedIds = this.owner.callbacks.getNames();
      if (excludedIds != null)
      {
        int count = excludedIds.length;
        // Linear scan. For example, with names {"12", "40"} a comment with id "40" returns here
        // and is never added.
        for (int index = 0; index < count; index++)
        {
          String excludedId = excludedIds[index];
          // The comment's id is on the left, so null entries in the array are harmless, but a null
          // comment id throws.
          if (comment.getCommentId().equals(excludedId))
            return;
        }
      }
    }
    // Called through super, because calling addIfAbsent here would recurse back into the override.
    super.addIfAbsent(comment);
  }

  @Override
  protected void addIfAbsent(Object item)
  {
    addUnlessExcluded((Comment)item);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TopicReplyView replyView;
    // The instanceof test also covers a null convertView.
    if (convertView instanceof TopicReplyView)
      replyView = (TopicReplyView)convertView;
    else
      replyView = new TopicReplyView(this.context, this.owner.itemLayout);
    replyView.bind((Comment)getItem(position), this.owner.commentsFirst, false);
    return replyView;
  }

  @Override
  public Object parseItem(JSONObject json)
  {
    return parseTopic(json);
  }

  public Comment parseTopic(JSONObject json)
  {
    return Comment.fromJson(json);
  }

  @Override
  protected boolean sameItem(Object first, Object second)
  {
    return sameTopic((Comment)first, (Comment)second);
  }

  protected boolean sameTopic(Comment first, Comment second)
  {
    // A null id on the first comment throws NullPointerException.
    return first.getCommentId().equals(second.getCommentId());
  }
}
