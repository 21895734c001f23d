package com.quarono.appmanager.net.common.vo;

/**
 * Posted with the name of the power-saving mode just chosen.
 */
public class SaveModelEvent {
    private String model;

    public String getModel() {
        return model;
    }

    public SaveModelEvent setModel(String model) {
        this.model = model;
        return this;
    }
}
