/*
 * Holds one dialog's content, priority and fragment manager, fixed at build time. It also holds
 * ready and showing flags that the dialog manager flips as the dialog is shown, dismissed or
 * cleared.
 */
package com.lanrario.dialogmanager;

import androidx.fragment.app.FragmentManager;

import dialog.DialogContent;

public class DialogRequest {
    private DialogContent content;
    private Priority priority = Priority.NORMAL;
    private FragmentManager fragmentManager;
    private boolean ready;
    private boolean showing;

    private DialogRequest(Builder builder) {
        content = builder.content;
        priority = builder.priority;
        // ready starts from the builder's cancelable, which defaults to true and has no builder
        // setter, so each built request starts ready.
        ready = builder.cancelable;
        fragmentManager = builder.fragmentManager;
    }

    public DialogContent getContent() {
        return content;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public Priority getPriority() {
        return priority;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public static class Builder {
        private DialogContent content;
        /**
         * With no setter for priority, every request from this builder keeps NORMAL.
         */
        private Priority priority = Priority.NORMAL;
        private boolean cancelable = true;
        private FragmentManager fragmentManager;

        public Builder setContent(DialogContent content) {
            this.content = content;
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }
        public DialogRequest build() {
            return new DialogRequest(this);
        }
    }

    public enum Priority {
        /**
         * The manager compares these levels numerically, so HIGH at 100 outranks NORMAL at 0 and
         * may preempt it.
         */
        HIGH(100),//高优先级
        NORMAL(0);//普通优先级
        private int level;

        Priority(int level) {
            this.level = level;
        }

        public int getLevel() {
            return this.level;
        }
    }
}
