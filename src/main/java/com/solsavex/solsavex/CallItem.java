package com.solsavex.solsavex;

/**
 * A suggested caller: name, phone, the name of its drawable and its theme.
 */
public class CallItem {
    /**
     * Name shown in the list and on the call screen.
     */
    private final String name;
    private final String phone;
    /**
     * A drawable name, not a resource id. ChooseSuggestedPrankActivity resolves it when the item
     * is tapped.
     */
    private final String image;
    private final int theme;

    public CallItem(String name, String phone, String image, int theme) {
        this.name = name;
        this.phone = phone;
        this.image = image;
        this.theme = theme;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public int getTheme() {
        return theme;
    }
}
