/*
 * Writes a new score onto the user object the model currently holds, changing it in place.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

/** Keeps the signed-in user's local state up to date. */
public class UserManager {
    final ZhiyueModel model;

    public UserManager(ZhiyueModel model) {
        this.model = model;
    }

    public void updateUserScore(int score) {
        User user = model.getUser();
        // When the model holds no user, the score is dropped and not kept for later.
        if (user != null) {
            user.setScore(score);
        }
    }
}
