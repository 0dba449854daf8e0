package com.ixlero.thewestral.Event;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.Order.OrderData;

/**
 * The events posted on GlobalBus.getBus(). Each is a static nested class, created as
 * new Event.X(...), carrying the values its subscribers read.
 */
public class Event {

    /**
     * Go back to a dashboard tab. selection is the tab index as text; order, when not null,
     * is an order just placed.
     */
    public static class BackAllScreens {
        private String selection;
        private boolean isBack;
        private OrderData order;

        public BackAllScreens(String selection, boolean isBack, OrderData order) {
            this.selection = selection;
            this.isBack = isBack;
            this.order = order;
        }

        public String getSelection() {
            return selection;
        }

        public OrderData getOrder() {
            return order;
        }
    }

    /**
     * Result of the payment page: status and message of its last redirect.
     */
    public static class BackToPayment {
        private String status;
        private String message;

        public BackToPayment(String status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /**
     * The cart changed. message "location_check" asks for a location check.
     */
    public static class CartUpdate {
        private String message;

        public CartUpdate(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Close the side drawer.
     */
    public static class CloseMenu {
        private boolean isClose;

        public CloseMenu(boolean isClose) {
            this.isClose = isClose;
        }
    }

    /**
     * Open a category chosen in the drawer on the home screen.
     */
    public static class DashToHome {
        private SuperCategoryData message;

        public DashToHome(SuperCategoryData message) {
            this.message = message;
        }

        public SuperCategoryData getMessage() {
            return message;
        }
    }

    /**
     * The user is leaving the app.
     */
    public static class ExitScreen {
        public ExitScreen() {
        }
    }

    /**
     * Refresh a product table. message names the screen or the action.
     */
    public static class HomeTableUpdate {
        private String message;

        public HomeTableUpdate(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * An order changed.
     */
    public static class OrderStatus {
        private OrderData orderData;

        public OrderStatus(OrderData orderData) {
            this.orderData = orderData;
        }

        public OrderData getOrderData() {
            return orderData;
        }
    }

    /**
     * Update the dashboard around the screen that is shown now.
     */
    public static class ParentUpdateView {
        private String message;

        public ParentUpdateView(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Move between the login and register screens.
     */
    public static class RegisterScreens {
        private String message;

        public RegisterScreens(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Lock or unlock the side drawer for the screen named in message.
     */
    public static class UnlockDrawer {
        private String message;

        public UnlockDrawer(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The home layout changed.
     */
    public static class UpdateLayout {
        private boolean isUpdate;

        public UpdateLayout(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    /**
     * The login state changed. message is the new login value ("true"/"false") or "".
     */
    public static class UpdateLoginInfo {
        private String message;

        public UpdateLoginInfo(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Refresh the More tab.
     */
    public static class UpdateMoreInfo {
        private String message;

        public UpdateMoreInfo(String message) {
            this.message = message;
        }
    }

    /**
     * The wishlist changed.
     */
    public static class WishListUpdate {
        private String message;

        public WishListUpdate(String message) {
            this.message = message;
        }
    }
}
