/*
 * Serializable holder for one search response. It carries the processing time, the hit count, the
 * keyword and the array of SearchDto results. Equality, hashing and a multi-line reflective
 * toString all cover these four fields.
 */
package org.seasar.tugboat.gtd.container.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class SearchResultInfoDto implements Serializable {

	private static final long serialVersionUID = -1883121134730038167L;

	float processingTime_;
    long count_;
    String keyword_;
    SearchDto[] searchResultDtos_;

    public float getProcessingTime() {
        return processingTime_;
    }

    public void setProcessingTime(float processingTime) {
        processingTime_ = processingTime;
    }

    public long getCount() {
        return count_;
    }

    public void setCount(long count) {
        count_ = count;
    }

    public String getKeyword() {
        return keyword_;
    }

    public void setKeyword(String keyword) {
        keyword_ = keyword;
    }

    /**
     * Both accessors use the array itself, so a change through either reference shows in this
     * object and in its hash code.
     */
    public SearchDto[] getSearchResultDtos() {
        return searchResultDtos_;
    }

    public void setSearchResultDtos(SearchDto[] searchResultDtos) {
        searchResultDtos_ = searchResultDtos;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this,
                ToStringStyle.MULTI_LINE_STYLE);
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit count into an int by XOR-ing its high and low halves.
		result = prime * result + (int) (count_ ^ (count_ >>> 32));
		result = prime * result + ((keyword_ == null) ? 0 : keyword_.hashCode());
		// floatToIntBits makes NaN equal to NaN and tells 0.0 apart from -0.0, which matches the
		// check in equals.
		result = prime * result + Float.floatToIntBits(processingTime_);
		// Hashes the array element by element, so two distinct arrays with equal contents hash
		// alike; a null array hashes to 0.
		result = prime * result + Arrays.hashCode(searchResultDtos_);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SearchResultInfoDto other = (SearchResultInfoDto) obj;
		if (count_ != other.count_)
			return false;
		if (keyword_ == null) {
			if (other.keyword_ != null)
				return false;
		} else if (!keyword_.equals(other.keyword_))
			return false;
		if (Float.floatToIntBits(processingTime_) != Float
				.floatToIntBits(other.processingTime_))
			return false;
		if (!Arrays.equals(searchResultDtos_, other.searchResultDtos_))
			return false;
		return true;
	}



}
