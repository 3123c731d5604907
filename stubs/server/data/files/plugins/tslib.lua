-- Sample plug-in served by the backend stand-in.
local tslib = {}

function tslib.trim(s)
  return (s:gsub("^%s+", ""):gsub("%s+$", ""))
end

return tslib
