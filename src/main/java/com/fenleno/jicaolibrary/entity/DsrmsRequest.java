/*
 * Serves as a write-only request body. Callers fill it through setters, and with no getters its
 * private fields are reached only by reflection, as a JSON serializer does.
 */
package com.fenleno.jicaolibrary.entity;

import java.util.Map;

/**
 * Moves a record (such as a work order) to a step of its resource's step definitions.
 */
public class DsrmsRequest {
    private String sourceId;
    private String resourceType;
    private String statusType;
    private String stepType;
    /**
     * Integer rather than int, so the step can stay null when the caller leaves it unset.
     */
    private Integer step;
    /**
     * Extra values sent with the move, keyed by name; the setter stores the given map itself
     * rather than a copy.
     */
    private Map<String, Object> paramMap;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setStepType(String stepType) {
        this.stepType = stepType;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }
}
