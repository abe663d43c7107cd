/*
 * Makes only the drawn text of the subject title tappable. On touch down it estimates how many
 * lines the title wraps to and where its last line ends, and it opens the topic list only when the
 * touch falls on text. The estimate divides the title's full one-line width, measured with the
 * view's paint, by the width left between the paddings. Returning false lets the view go on
 * handling the touch as usual.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

class SubjectTitleTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    SubjectTitleTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                String text = "";
                if (activity.subjectInfo != null) {
                    text = activity.subjectInfo.getTitle();
                }
                if (StringUtils.isNotBlank(text)) {
                    Paint p = activity.subjectTitleView.getPaint();
                    Rect rect = new Rect();
                    // getTextBounds gives the title's single-line width and the height that is
                    // taken as the height of each line.
                    p.getTextBounds(text, 0, text.length(), rect);
                    int orignLen = rect.width();
                    int height = rect.height();

                    int touchHeight = (int) event.getY();
                    int touchX = (int) event.getX();

                    int line;
                    int canUseWidth = activity.subjectTitleView.getWidth()
                            - activity.subjectTitleView.getPaddingLeft()
                            - activity.subjectTitleView.getPaddingRight();
                    // The line count is the width divided with rounding up: a 500-pixel title in
                    // 200 usable pixels gives 3 lines. A zero width gives 0, which is raised to 1
                    // below.
                    if (orignLen % canUseWidth != 0) {
                        line = orignLen / canUseWidth + 1;
                    } else {
                        line = orignLen / canUseWidth;
                    }
                    if (line == 0) {
                        line = line + 1;
                    }
                    boolean canGoto = false;
                    // Touches below the estimated text block, that is lines times text height plus
                    // the top padding, are ignored.
                    if (touchHeight <= height * line
                            + activity.subjectTitleView.getPaddingTop()) {
                        canGoto = true;
                    } else {
                        canGoto = false;
                    }

                    if (canGoto) {
                        // The 1-based index of the touched line, counted below the top padding. Only
                        // a touch on the last line is checked further.
                        int selectedLine = (touchHeight - activity.subjectTitleView.getPaddingTop())
                                / height + 1;
                        // Integer division truncates toward zero, so a touch up to one text height
                        // inside the top padding already gives 1; a deeper one gives 0, which is
                        // raised to 1 here.
                        if (selectedLine == 0)
                            selectedLine = 1;
                        if (selectedLine == line) {
                            if (line == 1) {
                                // A single line of text spans from x=0 to its measured width, so
                                // touches to the right of it miss.
                                if (touchX <= orignLen) {
                                    // The subject's clip id is used when it is not blank;
                                    // otherwise the article's clip id is used.
                                    TopicListActivity.start(activity.getActivity(),
                                            activity.subjectInfo.getSubjectId(),
                                            StringUtils.isNotBlank(activity.subjectInfo.getClipId()) ? activity.subjectInfo.getClipId() : activity.article.getClipId(),
                                            "other", 0);
                                }
                            } else {
                                if (touchX <= orignLen -
                                        canUseWidth * (line - 1)) {
                                    TopicListActivity.start(activity.getActivity(),
                                            activity.subjectInfo.getSubjectId(),
                                            StringUtils.isNotBlank(activity.subjectInfo.getClipId()) ? activity.subjectInfo.getClipId() : activity.article.getClipId(),
                                            "other", 0);
                                }
                            }

                        }

                    }

                }
            }
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return false;
    }
}
