/*
 * Holds one row of the web_service_securities table, mapped through S2Dao: the @Bean annotation
 * names the table and each getter's @Column names its column. Each record carries a numeric id, a
 * client address, a nonce and a creation time kept as a String, all set through plain setters with
 * no checks. equals and hashCode both use exactly these four fields, so two instances count as the
 * same key in sets and maps whenever all four match.
 */
package org.seasar.tugboat.gtd.container.entity;

import java.io.Serializable;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.seasar.dao.annotation.tiger.Bean;
import org.seasar.dao.annotation.tiger.Column;

/**
 * WEBサービスに関するセキュリティ要因を格納するエンティティ
 */
@Bean(table = "web_service_securities")
public class WebServiceSecurity implements Serializable {

    private static final long serialVersionUID = 62951767054826647L;

    /** ID */
    int id_;
    /** クライアントのip */
    String clientAddress_;
    /** ワンタイムトークン */
    String nonce_;
    /** 作成日付 */
    String createdAt_;

    @Column("ID")
    public int getId() {

        return id_;
    }

    public void setId(final int id) {

        this.id_ = id;
    }

    @Column("CLIENT_ADDRESS")
    public String getClientAddress() {

        return clientAddress_;
    }

    public void setClientAddress(final String clientAddress) {

        this.clientAddress_ = clientAddress;
    }

    @Column("NONCE")
    public String getNonce() {

        return nonce_;
    }

    public void setNonce(final String nonce) {

        this.nonce_ = nonce;
    }

    @Column("CREATED_AT")
    public String getCreatedAt() {

        return createdAt_;
    }

    public void setCreatedAt(final String createdAt) {

        this.createdAt_ = createdAt;
    }

    /* セッタ・ゲッタ ここまで */

    @Override
    public String toString() {

        // Builds the text by reflecting over the fields, one per line, so a new field shows up
        // here without editing this method.
        return ReflectionToStringBuilder.toString(this,
            ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int hashCode() {

        // Folds the same four fields that equals compares, multiplying by 31 at each step and
        // counting a null string as 0; keeping both methods on one field set preserves the
        // equals/hashCode contract.
        final int prime = 31;
        int result = 1;
        result = prime * result + (clientAddress_ == null ? 0 : clientAddress_.hashCode());
        result = prime * result + (createdAt_ == null ? 0 : createdAt_.hashCode());
        result = prime * result + id_;
        result = prime * result + (nonce_ == null ? 0 : nonce_.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {

        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final WebServiceSecurity other = (WebServiceSecurity) obj;
        // Null-safe comparison: two null addresses match, while a null and a non-null address do
        // not.
        if (clientAddress_ == null) {
            if (other.clientAddress_ != null) return false;
        } else if (!clientAddress_.equals(other.clientAddress_)) return false;
        if (createdAt_ == null) {
            if (other.createdAt_ != null) return false;
        } else if (!createdAt_.equals(other.createdAt_)) return false;
        if (id_ != other.id_) return false;
        if (nonce_ == null) {
            if (other.nonce_ != null) return false;
        } else if (!nonce_.equals(other.nonce_)) return false;
        return true;
    }

}
