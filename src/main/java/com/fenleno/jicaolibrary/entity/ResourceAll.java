package com.fenleno.jicaolibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A resource definition from the server, e.g. JOINS_WORK_ORDER: the steps an order of that kind
 * goes through (STATUS steps) and the actions offered in them (OPTION steps).
 */
public class ResourceAll implements Serializable {
    private String resourceType;
    private List<Steppings> steppings;

    public String getResourceType() {
        return resourceType;
    }

    public List<Steppings> getSteppings() {
        return steppings;
    }

    /**
     * One step. nextStep lists, comma separated, the step values that may follow; clientButtonType
     * names the clients that show the step as a button.
     */
    public static class Steppings implements Serializable {
        private String stepType;
        private String code;
        private String name;
        private String step;
        private String nextStep;
        private String clientButtonType;
        private String statusType;

        public String getStepType() {
            return stepType;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStep() {
            return step;
        }

        public String getNextStep() {
            return nextStep;
        }

        public String getClientButtonType() {
            return clientButtonType;
        }

        public String getStatusType() {
            return statusType;
        }
    }
}
