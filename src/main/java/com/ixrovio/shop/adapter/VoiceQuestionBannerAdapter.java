/*
 * Renders one exam question per banner page with its answer, skill tip, analysis, difficulty and
 * error rate, and attaches an audio player to that question. Playback state lives in a
 * caller-supplied list of MediaPlayerHolder objects indexed by the same position as the data, so
 * that list must hold at least one entry per question. Each bind loads the question's audio if it
 * is not loaded yet, pauses a playing player, sizes the seek bar from a background duration
 * lookup, and wires the play, previous, next and seek controls. Moving between pages is left to an
 * observer: previous, next and playback completion post the target index on the LiveDataBus
 * channel "play_the_next_or_previous_one".
 */
package com.ixrovio.shop.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaelli.niceratingbar.NiceRatingBar;
import com.ixrovio.publictool.livedatas.LiveDataBus;
import com.ixrovio.publictool.utils.ToastUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.bean.QuestionPageBean;
import com.ixrovio.shop.ui.home.examination.voice.media.MediaPlayerHolder;
import com.ixrovio.shop.ui.home.examination.voice.media.PlaybackInfoListener;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zhouyou.http.utils.MyBigDecimal;

import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VoiceQuestionBannerAdapter extends BannerAdapter<QuestionPageBean.DataBean, VoiceQuestionBannerAdapter.HomeBannerHolder> {
    private Context mContext;
    /**
     * This array is indexed directly by the question's type code. Index 0 is a blank placeholder
     * and codes 1 to 5 map to labels, so a code outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException in onBindView.
     */
    private String[] type = new String[]{"", "单选题", "多选题", "判断题", "填空题", "问答题"};
    private String[] letter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I"};
    private boolean mIsBackTitle = false;
    /**
     * Chooses which skill-visibility flag applies in onBindView: 2 checks
     * Constants.is_show_Answer_skills and 1 checks Constants.is_show_Answer_skills_place. Any
     * other value shows the skill text in full.
     */
    private final int mAllCity;
    /**
     * Holds one player per question, read by banner position. The adapter configures these players
     * and sets their listeners but does not create or release them.
     */
    private final ArrayList<MediaPlayerHolder> mMediaPlayerHolders;

    public VoiceQuestionBannerAdapter(List<QuestionPageBean.DataBean> mDatas, Context context, int allCity, ArrayList<MediaPlayerHolder> mediaPlayerHolders) {
        super(mDatas);
        this.mContext = context;
        mAllCity = allCity;
        mMediaPlayerHolders = mediaPlayerHolders;
    }

    @Override
    public HomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        HomeBannerHolder holder = new HomeBannerHolder(BannerUtils.getView(parent, R.layout.adapter_question_banner2));
        return holder;
    }

    @Override
    public void onBindView(HomeBannerHolder holder, QuestionPageBean.DataBean data, int position, int size) {
        // The type label is set before the post below, because the title's indent is measured from
        // this label's width.
        holder.tvArea.setText(type[data.getType()]);

        // Posting defers the work until after layout, so getWidth() returns the measured label
        // width. LeadingMarginSpan.Standard(first, 0) indents only the first line of the theme, so
        // the label appears inline before the title. For example, a 60px label with 5dp equal to
        // 15px at density 3 gives a 75px first-line indent.
        holder.tvArea.post(new Runnable() {
            @Override
            public void run() {
                SpannableString sp = new SpannableString(data.getTheme());
                sp.setSpan(new LeadingMarginSpan.Standard(holder.tvArea.getWidth() + Utils.dip2px (5.0f), 0), 0, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvGoodsTitle.setText(sp);
            }
        });
        // A new vertical layout manager and QuestionImgAdapter are created on every bind when the
        // question has images. Without images the list is hidden.
        if (data.getThemePhotoList() != null && data.getThemePhotoList().size() > 0) {
            holder.mRcThemePhotoList.setVisibility(View.VISIBLE);
            holder.mRcThemePhotoList.setLayoutManager(new LinearLayoutManager(mContext));
            QuestionImgAdapter imgAdapter = new QuestionImgAdapter(R.layout.adapter_question_img);
            holder.mRcThemePhotoList.setAdapter(imgAdapter);
            imgAdapter.setNewInstance(data.getThemePhotoList());
        } else {
            holder.mRcThemePhotoList.setVisibility(View.GONE);
        }

        data.getMemberExamRecord();
        holder.mLinearLayout.setVisibility(View.VISIBLE);


        // Type 2 shows the multiple-choice hint view, and every other type hides it.
        if (data.getType() == 2) {
            holder.mTvMultiple.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMultiple.setVisibility(View.GONE);
        }

        // Collects the context of each item flagged isTrue == 1, in list order.
        // Utils.listChangeComma then joins them into the single correct-answer string.
        List<QuestionPageBean.DataBean.ItemListBean> itemList = data.getItemList();

        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getIsTrue() == 1) {
                stringArrayList.add(itemList.get(i).getContext());
            }
        }
        holder.mTvCorrect.setText(Utils.listChangeComma(stringArrayList));

        if (TextUtils.isEmpty(data.getSkill())) {
            holder.mTvSkill.setVisibility(View.GONE);
        } else {
            holder.mTvSkill.setVisibility(View.VISIBLE);
        }
        holder.mTvSkill.setText("本题技巧:  " + data.getSkill());
        // When the matching flag is on, the skill text is clipped to one line and the VIP view is
        // shown. Otherwise max lines is set very high, so a view clipped on an earlier bind
        // expands fully again.
        if (mAllCity == 2 && Constants.is_show_Answer_skills) {
            holder.mTvSkillVip.setVisibility(View.VISIBLE);
            holder.mTvSkill.setMaxLines(1);
        } else if (mAllCity == 1 && Constants.is_show_Answer_skills_place) {
            holder.mTvSkillVip.setVisibility(View.VISIBLE);
            holder.mTvSkill.setMaxLines(1);
        } else {
            holder.mTvSkillVip.setVisibility(View.GONE);
            holder.mTvSkill.setMaxLines(1000000);
        }

        if (TextUtils.isEmpty(data.getAnalysis())) {
            holder.mLlAnalysis.setVisibility(View.GONE);
            holder.mTvAnalysis.setVisibility(View.GONE);
        } else {
            holder.mLlAnalysis.setVisibility(View.VISIBLE);
            holder.mTvAnalysis.setVisibility(View.VISIBLE);
        }
        holder.mTvAnalysis.setText(data.getAnalysis());

        holder.mNiceRatingBar.setRating(data.getDifficulty());
        // The error probability is formatted by MyBigDecimal and given a percent suffix.
        holder.mTvErrorProbability.setText("答错率: " + MyBigDecimal.BigDecimal(data.getErrorProbability()) + "%");
        // Looking the player up by position ties it to this question. The data list and the player
        // list must stay aligned.
        MediaPlayerHolder mediaPlayerHolder = mMediaPlayerHolders.get(position);
        // Audio is loaded only once per player. An empty music URL means nothing is loaded yet,
        // and the address is built from the question id with a .wav suffix.
        if (TextUtils.isEmpty(mediaPlayerHolder.getMusicUrl())) {
            mediaPlayerHolder.loadMedia("https://cdn.media-host.example/" + mDatas.get(position).getId() + ".wav");
        }

        // A player that is still playing when its page is rebound is paused, and the icon is reset
        // to the play image, so audio does not continue across a rebind.
        if (mediaPlayerHolder.isPlaying()) {
            mediaPlayerHolder.pause();
            holder.mImgPlay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_yuying_bofa));
        }
        // The duration is fetched on a worker thread and arrives later as the seek bar max.
        // Progress is reset to 0 right away.
        if (!TextUtils.isEmpty(mediaPlayerHolder.getMusicUrl())) {
            getDurationInMilliseconds(mediaPlayerHolder.getMusicUrl(), holder.mSeekBar);
        }
        holder.mSeekBar.setProgress(0);
        // The listener is replaced on every bind, so callbacks update the views of the holder
        // bound last. Only position changes and completion do anything.
        mediaPlayerHolder.setmPlaybackInfoListener(new PlaybackInfoListener() {
            @Override
            public void onStateChanged(int state) {

            }

            // The worker thread only posts to the UI thread. There the position is shown at once
            // as mm:ss, and the Handler created on that thread moves the seek bar 500 ms later.
            @Override
            public void onPositionChanged(int position) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        holder.mSeekBar.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.mTvProgress.setText(convertMillisecondsToMinutesAndSeconds(position) + "");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.mSeekBar.setProgress(position);
                                    }
                                }, 500);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onTotalDuration(int duration) {

            }

            // On completion the bar is filled, the question is marked finished with
            // setPlayFinish(true), and the icon is reset on the UI thread. Unless this is the last
            // question, the next index is then posted on the bus so the observer can advance.
            @Override
            public void onPlaybackCompleted() {
                holder.mSeekBar.setProgress(holder.mSeekBar.getMax());
                data.setPlayFinish(true);
                holder.mImgPlay.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.mImgPlay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_yuying_bofa));
                        if (position == mDatas.size() - 1) {
                            return;
                        }
                        LiveDataBus.get()
                                .with("play_the_next_or_previous_one")
                                .postValue(position + 1);
                    }
                });

            }
        });

        // Toggles playback and swaps the icon: the pause image while playing and the play image
        // while paused.
        holder.mImgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayerHolder.isPlaying()) {
                    mediaPlayerHolder.pause();
                    holder.mImgPlay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_yuying_bofa));
                } else {
                    mediaPlayerHolder.play();
                    holder.mImgPlay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_yuying_zanting));
                }
            }
        });

        // Previous first pauses the current audio. At index 0 it shows a toast instead of posting;
        // otherwise it posts position - 1.
        holder.mImgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayerHolder.isPlaying()) {
                    mediaPlayerHolder.pause();
                    holder.mImgPlay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_yuying_bofa));
                }

                if (position == 0) {
                    ToastUtils.showToast("已是第一个");
                    return;
                }
                LiveDataBus.get()
                        .with("play_the_next_or_previous_one")
                        .postValue(position - 1);
            }
        });

        // Next mirrors previous: at the last index it shows a toast, and otherwise it posts
        // position + 1.
        holder.mImgBelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayerHolder.isPlaying()) {
                    mediaPlayerHolder.pause();
                    holder.mImgPlay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_yuying_bofa));
                }
                if (position == mDatas.size() - 1) {
                    ToastUtils.showToast("已是最后一个");
                    return;
                }
                LiveDataBus.get()
                        .with("play_the_next_or_previous_one")
                        .postValue(position + 1);
            }
        });

        // Only user drags seek the player. The setProgress calls from the position callback report
        // fromUser as false, so they do not feed back into seekTo. Progress is in milliseconds
        // because the max is set from the duration in milliseconds.
        holder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mediaPlayerHolder.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Caches every view lookup once per created page, so binding does no findViewById calls.
     */
    class HomeBannerHolder extends RecyclerView.ViewHolder {
        private final TextView tvArea;
        private final TextView tvGoodsTitle;
        private final LinearLayout mLinearLayout;
        private final TextView mTvCorrect;
        private final LinearLayout mLlAnalysis;
        private final TextView mTvSkill;
        private final TextView mTvSkillVip;
        private final TextView mTvAnalysis;
        private final NiceRatingBar mNiceRatingBar;
        private final TextView mTvErrorProbability;
        private final RecyclerView mRcThemePhotoList;
        private final TextView mTvMultiple;
        private final LinearLayout mLlAnswer;
        private final ImageView mImgUp;
        private final ImageView mImgPlay;
        private final ImageView mImgBelow;
        private final SeekBar mSeekBar;
        private final TextView mTvProgress;

        public HomeBannerHolder(View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.bt_fragment_goods_info_title);
            tvGoodsTitle = itemView.findViewById(R.id.tv_goods_title);
            mLinearLayout = itemView.findViewById(R.id.ll_layout);
            mTvCorrect = itemView.findViewById(R.id.tv_correct);
            mLlAnalysis = itemView.findViewById(R.id.ll_analysis);
            mTvSkill = itemView.findViewById(R.id.tv_skill);
            mTvSkillVip = itemView.findViewById(R.id.tv_skill_vip);
            mTvAnalysis = itemView.findViewById(R.id.tv_analysis);
            mNiceRatingBar = itemView.findViewById(R.id.niceRatingBar);
            mTvErrorProbability = itemView.findViewById(R.id.tv_errorProbability);
            mRcThemePhotoList = itemView.findViewById(R.id.rc_themePhotoList);
            mTvMultiple = itemView.findViewById(R.id.tv_next);
            mLlAnswer = itemView.findViewById(R.id.ll_answer);
            mImgUp = itemView.findViewById(R.id.img_up);
            mImgPlay = itemView.findViewById(R.id.img_play);
            mImgBelow = itemView.findViewById(R.id.img_below);
            mSeekBar = itemView.findViewById(R.id.seekbar);
            mTvProgress = itemView.findViewById(R.id.tv_progress);
        }
    }

    /**
     * Reads the duration metadata with FFmpegMediaMetadataRetriever on a new thread and posts it
     * to the UI thread as the seek bar max. Any exception, such as an unreachable source or a
     * missing or non-numeric duration, is swallowed and leaves the max unchanged.
     */
    public void getDurationInMilliseconds(final String url, SeekBar view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                    mmr.setDataSource(url);
                    String durationStr = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
                    int duration = Integer.parseInt(durationStr);
                    mmr.release();
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setMax(duration);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Integer division truncates, so 125,900 ms becomes 125 s and then "02:05". Minutes are not
     * capped at 59: 3,725,000 ms gives "62:05".
     */
    public String convertMillisecondsToMinutesAndSeconds(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        long seconds1 = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds1);
    }
}
