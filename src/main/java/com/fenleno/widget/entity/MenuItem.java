package com.fenleno.widget.entity;

/**
 * One row of a menu: its name, icon and what it opens. The action is an Activity class, an
 * Activity class name or a ready Intent.
 */
public class MenuItem {
    private final String name;
    private final Object action;
    private final int icon;
    private final int desc;
    private final boolean showArrow;

    /**
     * @param icon      drawable of the row, 0 for none
     * @param desc      string resource shown beside the name, 0 for none
     * @param showArrow whether the row shows the "opens a page" arrow
     */
    public MenuItem(String name, Object action, int icon, int desc, boolean showArrow) {
        this.name = name;
        this.action = action;
        this.icon = icon;
        this.desc = desc;
        this.showArrow = showArrow;
    }

    public MenuItem(String name, Object action, int icon, int desc) {
        this(name, action, icon, desc, true);
    }

    public String getName() {
        return name;
    }

    public Object getAction() {
        return action;
    }

    public int getIcon() {
        return icon;
    }

    public int getDesc() {
        return desc;
    }

    public boolean isShowArrow() {
        return showArrow;
    }
}
