/*
 * Row view for one favorited job: company, title, salary as HTML, and an authorized badge. The
 * like icon is handled by a JobLikeActor built on each bind, which receives the callback used to
 * remove the job after it is unfavorited.
 */
package com.evrotia.app.my;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.R;
import com.evrotia.app.common.generic.Callback1;
import com.evrotia.app.job.JobLikeActor;
import com.evrotia.app.utils.HtmlText;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.fav_job_layout)
public class FavJobView extends FrameLayout {
	public FavJobView(Context context) {
		super(context);
	}

	@ViewById
	View isAuthorized;

	@ViewById
	ImageView likeIcon;
	@ViewById
	TextView titleName;
	@ViewById
	TextView companyName;
	@ViewById
	TextView salary;

	private JobLikeActor jobLikeActor;

	public void bind(FavJob job, Callback1<String> unfavCallback) {
		companyName.setText(job.getCompanyName());
		titleName.setText(job.getTitleName());

		salary.setText(HtmlText.salaryHtml(job.getSalary()));

		// INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not the
		// job is authorized.
		isAuthorized.setVisibility(job.isAuthorized() ? View.VISIBLE : View.INVISIBLE);

		// A new actor is made on each bind, so a recycled row acts on the job it currently shows.
		jobLikeActor = new JobLikeActor(getContext(), job, likeIcon, unfavCallback);
		jobLikeActor.update();
	}

}
