/*
 * Event payload classes nested as static types. The login event carries a flag, the jump event
 * carries a market, contract code and index name, and the refresh event carries no data. All data
 * is held in public fields set by the constructors.
 */
package com.nortevio.data;

public class AppEvent {

    public static class LoginEvent {

        public boolean isLogin = false;

        public LoginEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    public static class JumpIndexDesEvent {

        public String market;

        public String contractCode;

        public String indexName;

        public JumpIndexDesEvent(String market, String contractCode, String indexName) {
            this.market = market;
            this.contractCode = contractCode;
            this.indexName = indexName;
        }
    }

    /**
     * Has no fields, so only the type of the event carries meaning.
     */
    public static class RefreshKlineIndexContainerEvent {

    }
}
